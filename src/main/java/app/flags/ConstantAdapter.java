/*
 * Shows every registered config option as a card in a RecyclerView and turns the user's actions on
 * a card into callback calls. Each bind converts the ConfigOption into an AppConfigModel, fills
 * the card with its key, description, a value label and a status word, and wires the switch, the
 * choice dialog, the edit dialog, the reset link and a long-press copy. Every new value leaves
 * through onUpdate(model, value, position) and every reset through onReset(key, position). The
 * adapter itself never writes a value and never changes its list.
 */
package app.flags;

import app.common.ViewUtils;

import app.res.Colors;
import app.res.Raws;
import app.res.ResourceIds;

import app.ui.binding.SwitchCardBinding;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.LongRange;
import kotlin.text.StringsKt;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ConstantAdapter extends RecyclerView.Adapter<ConstantAdapter.ConstantViewHolder> {
   /**
    * Receives the model, the new value as a string and the adapter position given to bind. The
    * switch, the choice dialog and the edit dialog call it.
    */
   private final Function3<AppConfigModel, String, Integer, Unit> onUpdate;
   /**
    * Receives the option key and the bind-time position when the reset link is tapped.
    */
   private final Function2<String, Integer, Unit> onReset;
   /**
    * Every registered option, in registration order, taken from AppConstants when the adapter is
    * created.
    */
   private final ArrayList<ConfigOption<?>> items;

   public ConstantAdapter(Function3<? super AppConfigModel, ? super String, ? super Integer, Unit> fnOnUpdate, Function2<? super String, ? super Integer, Unit> fnReset) {
      Intrinsics.checkNotNullParameter(fnOnUpdate, "fnOnUpdate");
      Intrinsics.checkNotNullParameter(fnReset, "fnReset");
      this.onUpdate = (Function3<AppConfigModel, String, Integer, Unit>)fnOnUpdate;
      this.onReset = (Function2<String, Integer, Unit>)fnReset;
      // A new ArrayList is filled from the map's values, so options added to AppConstants
      // afterwards do not appear in this adapter.
      this.items = new ArrayList<>(AppConstants.getConstants().values());
   }

   public final Function3<AppConfigModel, String, Integer, Unit> getOnUpdate() {
      return this.onUpdate;
   }

   public final Function2<String, Integer, Unit> getOnReset() {
      return this.onReset;
   }

   @Override
   public void onBindViewHolder(ConstantAdapter.ConstantViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object item = this.items.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "get(...)");
      holder.bind((ConfigOption<?>)item, position);
   }

   @Override
   public ConstantAdapter.ConstantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      SwitchCardBinding binding = SwitchCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new ConstantAdapter.ConstantViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public long getItemId(int position) {
      // The id is the option's int hashCode widened to long, so two options with equal hash codes
      // get the same id.
      return this.items.get(position).hashCode();
   }

   public final class ConstantViewHolder extends RecyclerView.ViewHolder {
      private final SwitchCardBinding binding;

      public ConstantViewHolder(SwitchCardBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      /**
       * Compares "true" or "false" with the stored string, so onUpdate fires only when the switch
       * really changes the value. bind detaches this listener before calling setChecked, so
       * setting the state does not call it.
       */
      private static final void onSwitchChanged(AppConfigModel option, ConstantAdapter adapter, int position, CompoundButton buttonView, boolean isChecked) {
         String newValue = String.valueOf(isChecked);
         if (!Intrinsics.areEqual(option.getCurrentValue(), newValue)) {
            adapter.getOnUpdate().invoke(option, newValue, position);
         }
      }

      /**
       * options holds (label, value) pairs, and the dialog shows only the labels. currentIndex is
       * the row checked on open; -1 leaves every row unchecked. Picking a row goes to
       * onChoiceSelected.
       */
      private static final void showChoiceDialog(List options, int currentIndex, AppConfigModel option, ConstantAdapter adapter, int position, View v) {
         AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
         builder.setTitle("Choose option");
         Iterable optionPairs = options;
         Collection<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));

         for(Object pair : optionPairs) {
            String label = (String)((Pair)pair).getFirst();
            labels.add(label);
         }

         builder.setSingleChoiceItems(labels.toArray(new String[0]), currentIndex, (dialog, which) -> {
            onChoiceSelected(options, option, adapter, position, dialog, which);
         });
         builder.show();
      }

      private static final void onChoiceSelected(List options, AppConfigModel option, ConstantAdapter adapter, int position, DialogInterface dialog, int which) {
         // The pair's second element is turned into its string form, so a value of 5 becomes "5".
         // It is sent only if it differs from the current value, and the dialog closes either way.
         String newValue = ((Pair)options.get(which)).getSecond().toString();
         if (!Intrinsics.areEqual(option.getCurrentValue(), newValue)) {
            adapter.getOnUpdate().invoke(option, newValue, position);
         }

         dialog.dismiss();
      }

      private static final void onModifyClick(ConstantAdapter.ConstantViewHolder holder, AppConfigModel option, int position, View v) {
         holder.showEditDialog(option, position);
      }

      private static final void onResetClick(ConstantAdapter adapter, AppConfigModel option, int position, View v) {
         adapter.getOnReset().invoke(option.getKey(), position);
      }

      /**
       * Both branches return true, which marks the long click as handled. A blank value only shows
       * a toast. Otherwise the value goes on the clipboard, with the option key as the clip's
       * label.
       */
      private static final boolean onCopyLongClick(AppConfigModel option, ConstantAdapter.ConstantViewHolder holder, View view) {
         if (StringsKt.isBlank(option.getCurrentValue())) {
            Toast.makeText(holder.binding.getRoot().getContext(), (CharSequence)"Nothing to copy", 0).show();
            return true;
         } else {
            Object service = holder.binding.getRoot().getContext().getSystemService("clipboard");
            ClipboardManager clipboard;
            if (service instanceof ClipboardManager) {
               clipboard = (ClipboardManager)service;
            } else {
               clipboard = null;
            }

            if (clipboard != null) {
               clipboard.setPrimaryClip(ClipData.newPlainText(option.getKey(), option.getCurrentValue()));
            }

            Toast.makeText(holder.binding.getRoot().getContext(), (CharSequence)"Value copied to clipboard", 0).show();
            return true;
         }
      }

      private final void showEditDialog(AppConfigModel option, int position) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this.binding.getRoot().getContext());
         // Inflated with no parent because the view goes into the dialog through setView.
         View dialogView = LayoutInflater.from(this.binding.getRoot().getContext()).inflate(Raws.dialog_edit_value, (ViewGroup)null);
         EditText etValue = (EditText)dialogView.findViewById(ResourceIds.et_value);
         View btnRandom = dialogView.findViewById(ResourceIds.btn_random);
         Intrinsics.checkNotNull(btnRandom);
         // 0 and 8 are View.VISIBLE and View.GONE, so the randomize button takes no space unless
         // the option allows it.
         btnRandom.setVisibility(option.getShowRandomize() ? 0 : 8);
         btnRandom.setOnClickListener((v) -> {
            fillRandomValue(option, etValue, v);
         });
         // Types other than String and Boolean get the numeric keyboard, the rest plain text; both
         // include multi line.
         etValue.setInputType(!Intrinsics.areEqual(option.getType(), Reflection.getOrCreateKotlinClass(String.class)) && !Intrinsics.areEqual(option.getType(), Reflection.getOrCreateKotlinClass(Boolean.TYPE)) ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
         // The field starts with the current value, and Change sends it even if it was not edited.
         etValue.setText((CharSequence)option.getCurrentValue());
         builder.setView(dialogView);
         // Paste gets no listener here. Its listener is set on the button itself after show(),
         // since getButton only finds the button once the dialog is shown. A listener set directly
         // on the button does not close the dialog, so pasting keeps it open.
         builder.setNeutralButton("Paste", null);
         builder.setNegativeButton("Cancel", null);
         builder.setPositiveButton("Change", (dialog, which) -> {
            onEditConfirmed(ConstantAdapter.this, option, etValue, position, dialog, which);
         });
         AlertDialog dialog = builder.show();
         // -3 is DialogInterface.BUTTON_NEUTRAL, the Paste button.
         Button btn = dialog.getButton(-3);
         btn.setOnClickListener((v) -> {
            pasteFromClipboard(dialogView, etValue, v);
         });
      }

      /**
       * Picks a random value by type: the text of a random UUID for String, a whole number from 0
       * to 100 inclusive for Long, a double in [0, 1) for Double, and true or false for Boolean.
       * Any other type throws RuntimeException. The value replaces the field text, and the cursor
       * moves to its end.
       */
      private static final void fillRandomValue(AppConfigModel option, EditText etValue, View it) {
         Object value;
         if (Intrinsics.areEqual(option.getType(), Reflection.getOrCreateKotlinClass(String.class))) {
            value = UUID.randomUUID();
         } else if (Intrinsics.areEqual(option.getType(), Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            value = RandomKt.nextLong(Random.Default, new LongRange(0L, 100L));
         } else if (Intrinsics.areEqual(option.getType(), Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            value = Random.Default.nextDouble();
         } else {
            if (!Intrinsics.areEqual(option.getType(), Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
               throw new RuntimeException("Invalid type");
            }

            value = Random.Default.nextBoolean();
         }

         etValue.setText((CharSequence)String.valueOf(value));
         CharSequence current = etValue.getText();
         etValue.setSelection(current != null ? current.length() : 0);
      }

      /**
       * The text goes out as typed, with no trimming, parsing or equality check, unlike the switch
       * and choice paths.
       */
      private static final void onEditConfirmed(ConstantAdapter adapter, AppConfigModel option, EditText etValue, int position, DialogInterface d, int i) {
         adapter.getOnUpdate().invoke(option, etValue.getText().toString(), position);
         d.dismiss();
      }

      /**
       * Takes the text of the first item in the clipboard's primary clip, and any missing piece
       * along the way leaves clipText null. Non-blank text is trimmed and replaces the field, so "
       * 42\n" becomes "42". Null or blank text only shows a toast.
       */
      private static final void pasteFromClipboard(View dialogView, EditText etValue, View it) {
         Object service = dialogView.getContext().getSystemService("clipboard");
         String clipText = null;
         ClipboardManager clipboard;
         if (service instanceof ClipboardManager) {
            clipboard = (ClipboardManager)service;
         } else {
            clipboard = null;
         }

         if (clipboard != null) {
            ClipData primaryClip = clipboard.getPrimaryClip();
            if (primaryClip != null) {
               ClipData.Item firstItem = primaryClip.getItemAt(0);
               if (firstItem != null) {
                  CharSequence text = firstItem.getText();
                  if (text != null) {
                     clipText = text.toString();
                  }
               }
            }
         }

         if (clipText != null && !StringsKt.isBlank(clipText)) {
            etValue.setText((CharSequence)StringsKt.trim((CharSequence)clipText).toString());
         } else {
            Toast.makeText(dialogView.getContext(), (CharSequence)"No clip found", 0).show();
         }
      }

      /**
       * Refills a card for the option at position. It sets each of the card's texts, visibilities
       * and listeners again, because a recycled holder still carries the previous option's state.
       */
      public final void bind(ConfigOption<?> constant, int position) {
         Intrinsics.checkNotNullParameter(constant, "constant");
         SwitchCardBinding item = this.binding;
         ConstantAdapter adapter = ConstantAdapter.this;
         AppConfigModel model = AppConfigModel.Companion.fromOption(constant);
         // Only Boolean options get the switch; 0 and 8 below are View.VISIBLE and View.GONE.
         boolean supportSwitch = Intrinsics.areEqual(model.getType(), Reflection.getOrCreateKotlinClass(Boolean.TYPE));
         // Counter for the second scan over the options, which finds the position of the matching
         // entry.
         int index = 0;
         item.switchBoolean.setVisibility(supportSwitch ? 0 : 8);
         item.tvReset.setVisibility(model.isChanged() ? 0 : 8);
         TextView textView = item.subtitleText;
         textView.setText((CharSequence)model.getKey());
         // Remote config options get their own card colour.
         item.getRoot().setCardBackgroundColor(model.isRemoteConfig() ? ContextCompat.getColor(item.getRoot().getContext(), Colors.remote_config_card) : ContextCompat.getColor(item.getRoot().getContext(), Colors.card_background));
         item.hintText.setText((CharSequence)model.getDescription());
         TextView valueText = item.valueText;
         Iterator entries = model.getOptions().entrySet().iterator();

         // Show the label of the option matching the current value, else the raw value
         Object found;
         while(true) {
            if (!entries.hasNext()) {
               found = null;
               break;
            }

            found = entries.next();
            Map.Entry entry = (Map.Entry)found;
            if (Intrinsics.areEqual(entry.getValue().toString(), model.getCurrentValue())) {
               break;
            }
         }

         Map.Entry match = (Map.Entry)found;
         String label;
         // A missing match or a null label falls back to the raw current value. A blank value
         // shows as two quote marks so the row is not empty. With options {"On" → true}, a current
         // value of "true" shows On, and "" shows "".
         if (match == null || (label = (String)match.getKey()) == null) {
            label = model.getCurrentValue();
            if (StringsKt.isBlank(label)) {
               label = "\"\"";
            }
         }

         valueText.setText((CharSequence)label);

         // A second pass over the same entries in the same order. It gives the index of the first
         // entry whose value string equals the current value, or -1.
         entries = model.getOptions().entrySet().iterator();

         int matchIndex;
         while(true) {
            if (!entries.hasNext()) {
               matchIndex = -1;
               break;
            }

            Object next = entries.next();
            // index only goes negative after int overflow, which throws.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            Map.Entry optionEntry = (Map.Entry)next;
            if (Intrinsics.areEqual(optionEntry.getValue().toString(), model.getCurrentValue())) {
               matchIndex = index;
               break;
            }

            ++index;
         }

         TextView statusText = item.titleText;
         String status;
         // The checks run in this order: changed with no matching option is Modified; equal to the
         // default and not changed is App default; a matching option is Overridden; anything else
         // is Changed in server. For example, not changed, current "3", default "1" and no option
         // with value 3 gives Changed in server. Changed with the current value matching option 1
         // gives Overridden.
         if (model.isChanged() && matchIndex == -1) {
            status = "Modified";
         } else if (Intrinsics.areEqual(model.getDefaultValue(), model.getCurrentValue()) && !model.isChanged()) {
            status = "App default";
         } else if (matchIndex != -1) {
            status = "Overridden";
         } else {
            status = "Changed in server";
         }

         statusText.setText((CharSequence)status);
         // Detaching first keeps setChecked from firing the listener left by an earlier bind,
         // which would send an update with the old model and position.
         item.switchBoolean.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener)null);
         item.switchBoolean.setChecked(Boolean.parseBoolean(model.getCurrentValue()));
         item.switchBoolean.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSwitchChanged(model, adapter, position, buttonView, isChecked);
         });
         if (!model.getHasOptions()) {
            View rowView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
            ViewUtils.setClickListener(rowView, null);
         } else {
            // The list is options followed by previouslySetOptions. Kotlin's map plus keeps the
            // first map's key order and gives a repeated key the second map's value. The options
            // entries therefore keep the indexes the scan above found, and matchIndex still marks
            // the right row.
            List choices = MapsKt.toList(MapsKt.plus(model.getOptions(), model.getPreviouslySetOptions()));
            View rowView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
            int currentIndex = matchIndex;
            ViewUtils.setClickListener(rowView, (it) -> {
               showChoiceDialog(choices, currentIndex, model, adapter, position, it);
            });
         }

         textView = item.tvModify;
         Intrinsics.checkNotNullExpressionValue(textView, "tvModify");
         // Modify opens the edit dialog for this model and bind-time position.
         ViewUtils.setClickListener(textView, (it) -> {
            onModifyClick(this, model, position, it);
         });
         textView = item.tvReset;
         Intrinsics.checkNotNullExpressionValue(textView, "tvReset");
         ViewUtils.setClickListener(textView, (it) -> {
            onResetClick(adapter, model, position, it);
         });
         View rowView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
         // Long press copies the current value; see onCopyLongClick.
         ViewUtils.setLongClickListener(rowView, (it) -> {
            return onCopyLongClick(model, this, it);
         });
      }
   }
}
