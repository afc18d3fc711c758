/*
 * Sends a saved quick message from the keyboard as text or as media. sendQuickMessage is the entry
 * point. Text goes through sendOrInsert at once and reports success. Image, sticker, video and GIF
 * messages are handed to a MediaSendTask builder, whose listeners forward success, failure and
 * progress to the caller. Both paths use the footer from footerFor and respect the message's
 * share-intent flag.
 */
package com.ixtebex.quickmessages;

import android.content.Intent;

import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.media.senders.MediaSendTask;

import app.keyboard.ImeService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.quickmessage.samples.QuickMessageMedia;

import app.settings.KeyboardSettings;
import app.settings.KeyboardSettings2;

public final class QuickMessageSender {
   /**
    * The private constructor keeps this the only instance, and the static entry point reaches its
    * helpers through it.
    */
   public static final QuickMessageSender INSTANCE = new QuickMessageSender();

   private QuickMessageSender() {
   }

   // Footer text is only added for users without a paid subscription.
   private String footerFor(QuickMessages.Message message) {
      if (SubscriptionManager.hasActiveSubscription()) {
         return null;
      }
      return message.getBrandingText();
   }

   /**
    * Content "Hi" with footer "F" becomes "Hi", a blank line, then "F"; a null footer leaves the
    * content unchanged.
    */
   private void sendOrInsert(ImeService imeService, QuickMessages.Message message) {
      StringBuilder shareTextBuilder = new StringBuilder();
      shareTextBuilder.append(message.getContent());
      String footer = INSTANCE.footerFor(message);
      if (footer != null) {
         shareTextBuilder.append("\n\n" + footer);
      }
      String shareText = shareTextBuilder.toString();
      // Share messages go to the app that owns the focused editor through a plain-text send intent
      // limited to that package, and nothing is inserted into the field.
      if (message.isShareIntent()) {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/plain");
         intent.addFlags(268435456);
         intent.putExtra("android.intent.extra.TEXT", shareText);
         intent.setPackage(imeService.getCurrentInputEditorInfo().packageName);
         imeService.startActivity(intent);
         return;
      }
      // Otherwise the text is typed straight into the field, suggestions and the top view are
      // cleared, and the shift state is recomputed from the input state after the insertion.
      imeService.inputState.insertText(shareText);
      imeService.inputState.wordComposer.setState(4);
      imeService.showEmptySuggestions();
      imeService.hideTopView();
      KeyboardSettings2 settingsValues = KeyboardSettings.getInstance().getStateHolder();
      imeService.mKeyboardSwitcher.requestUpdatingShiftState(imeService.inputState.getAutoCapsState(settingsValues), imeService.inputState.getRecapitalizeState());
   }

   /**
    * Returns null for text messages, which are finished before it returns, and the media task
    * otherwise; onSuccess gets the same message and position on both paths.
    */
   public static final MediaSendTask sendQuickMessage(ImeService deshSoftKeyboard, QuickMessages.Message quickMessage, int position, Function2<? super QuickMessages.Message, ? super Integer, Unit> onSuccess, Function0<Unit> onFailure, Function1<? super Integer, Unit> onProgress) {
      try {
         onProgress.invoke(-1);
         if (quickMessage.isText()) {
            INSTANCE.sendOrInsert(deshSoftKeyboard, quickMessage);
            onSuccess.invoke(quickMessage, position);
            return null;
         }
         MediaSendTask.Companion.Builder builder = MediaSendTask.Companion.createBuilder(deshSoftKeyboard)
               .setOnFailureListener(exception -> {
                  onFailure.invoke();
                  return Unit.INSTANCE;
               })
               .setOnSuccessListener(result -> {
                  onSuccess.invoke(quickMessage, position);
                  return Unit.INSTANCE;
               })
               .setOnProgressListener(onProgress)
               .setShareText(INSTANCE.footerFor(quickMessage))
               .setShareOption(quickMessage.isShareIntent() ? MediaSendTask.ShareOption.SHARE_TO_SAME_APP
                     : MediaSendTask.ShareOption.INLINE_OR_SHARE_TO_ANY_APP);
         // Types are tested in this order; video content is sent as a link, and a message matching
         // none of the four types throws.
         if (quickMessage.isImage()) {
            return builder.sendFile(quickMessage.getContent());
         }
         if (quickMessage.isSticker()) {
            return builder.sendSticker(new QuickMessageMedia(quickMessage.getContent()));
         }
         if (quickMessage.isVideo()) {
            return builder.sendLink(quickMessage.getContent());
         }
         if (!quickMessage.isGif()) {
            throw new Exception("Unknown quick message type");
         }
         return builder.sendAnimated(quickMessage.getContent());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
