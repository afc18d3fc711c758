package com.ixtebex.stickers.types.garnefen.preview;

import app.common.AppUtils;
import app.common.ViewUtils;

import app.ui.binding.ConstraintTextBinding2;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a confirmation screen that closes itself after 4000 ms or when the toast is tapped, with
 * no closing animation.
 */
public final class GarneFenAddedToastActivity extends AppCompatActivity {

  /**
   * The no-argument Handler uses the looper of the thread that builds the activity.
   */
  private final Handler handler = new Handler();
  private ConstraintTextBinding2 binding;

  @Override
  public void finish() {
    // Disable the closing transition animation.
    super.finish();
    // Zero for both animations turns off the transition after finish.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    AppUtils.setEdgeToEdgeTransparent(this);
    super.onCreate(savedInstanceState);

    binding = ConstraintTextBinding2.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    AppUtils.setupInsetsListener(binding.getRoot());

    handler.postDelayed(this::closeActivity, 4000);

    ViewUtils.setClickListener(binding.llEnableToast, v -> onToastClicked());
  }

  private void onToastClicked() {
    // Removes the pending timed close before finishing, so the delayed call cannot finish the
    // activity a second time.
    handler.removeCallbacksAndMessages(null);
    finish();
  }

  private void closeActivity() {
    finish();
  }
}
