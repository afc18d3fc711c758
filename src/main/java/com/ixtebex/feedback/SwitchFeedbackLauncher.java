/*
 * Decides whether to open a feedback screen after a keyboard switch request, and opens it. A JSON
 * config from RemoteConfig is combined with details of the current editor (app package, input
 * type) and orientation as condition parameters, along with a substitution for the target keyboard
 * name. These go to FeedbackConfigItem.Companion.fromJsonString. If that yields an item whose id
 * KeyboardSettings has not marked as shown, the item is serialized with Gson into an intent extra
 * and FeedbackActivity is started from the keyboard with new-task flags.
 */
package com.ixtebex.feedback;

import app.common.GsonHolder;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.keyboard.ImeService;

import inputlayout.picker.ImeSwitchRequest;

import app.settings.KeyboardSettings;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;

import java.util.Map;

import app.flags.RemoteConfig;

public final class SwitchFeedbackLauncher {
  private final ImeService keyboard;

  public SwitchFeedbackLauncher(ImeService deshSoftKeyboard) {
    this.keyboard = deshSoftKeyboard;
  }

  public void sendSwitchFeedback(ImeSwitchRequest item) {
    String jsonFeedbackConfig = RemoteConfig.getString("keyboard_switch_feedback_config_v3");
    // An empty remote config string turns the feature off before any editor state is read.
    if (jsonFeedbackConfig.length() == 0) {
      return;
    }
    // Prefers the saved editor info and falls back to the current one. If both are null, the
    // package and input type below are stored as null values.
    EditorInfo editorInfo = this.keyboard.savedEditorInfo;
    if (editorInfo == null) {
      editorInfo = this.keyboard.getCurrentInputEditorInfo();
    }
    String packageName = editorInfo != null ? editorInfo.packageName : null;
    Integer inputType = editorInfo != null ? Integer.valueOf(editorInfo.inputType) : null;
    boolean isLandscape =
        this.keyboard.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
    FeedbackConfigItem.Companion companion = FeedbackConfigItem.Companion;
    ImeService keyboard = this.keyboard;
    Map builder = MapsKt.createMapBuilder();
    builder.put("app_package", packageName);
    builder.put("app_input_type", inputType);
    builder.put("is_landscape", isLandscape);
    builder.put("switch_to", item.getSwitchTo());
    // Keys here are the condition names the config JSON is evaluated against. For example,
    // switch_to carries the request's target.
    Map conditionParams = MapsKt.build(builder);
    Map substitutions =
        MapsKt.mapOf(TuplesKt.to("{switch_to_keyboard_name}", item.getKeyboardName()));
    FeedbackConfigItem feedbackConfigItem =
        companion.fromJsonString(keyboard, jsonFeedbackConfig, conditionParams, substitutions);
    // Nothing launches when the config yields no item for these conditions, or when this item id
    // was already shown.
    if (feedbackConfigItem == null
        || KeyboardSettings.getInstance().isFeedbackShown(feedbackConfigItem.getId())) {
      return;
    }
    Intent intent = new Intent(this.keyboard, FeedbackActivity.class);
    // The whole item travels as Gson JSON text under EXTRA_FEEDBACK_CONFIG_ITEM rather than as
    // separate extras.
    intent.putExtra("EXTRA_FEEDBACK_CONFIG_ITEM", GsonHolder.gson.toJson(feedbackConfigItem));
    ImeService.addNewTaskFlags(intent);
    this.keyboard.startActivity(intent);
  }
}
