/*
 * Declares the sticker data operations and a builder that turns the repository's local sticker
 * paths into a sendable list. buildStickerList checks each path in order: WhatsApp paths become
 * packs when storage access exists and the file is found, GarneFen and text sticker paths load
 * from existing files, and any other path becomes a network sticker built from the screen's tab
 * config.
 */
package com.ixtebex.stickers.common;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import app.common.AppUtils;
import app.garnefen.GarneFen;
import app.documents.SafFile;
import app.keyboard.ImeService;
import app.media.SendableMedia;
import app.sticker.network.StickerItem;
import app.stickers.config.StickerConfigNetworkModel;
import app.stickers.util.BuildFlags;
import app.stickers.view.ReceivedSticker;
import app.stickers.view.StickerAccess;

import com.ixtebex.stickers.types.textsticker.InstantStickerFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface StickerRepository {
  ReceivedSticker getPack(String pack);

  void saveEntry(String stickerPath, String newUrl);

  InstantStickerFile loadTextSticker(File stickerFile);

  List<String> getLocalStickerPaths();

  Map<String, String> getStickerParams(String key);

  GarneFen loadSticker(String stickerUrl);

  StickerItem createSticker(
      StickerRepository repository,
      StickerConfigNetworkModel sticker,
      String stickerUrl,
      Map<String, String> stickerParams);

  final class StickerListBuilder {
    public static ArrayList<SendableMedia> buildStickerList(
        StickerRepository repository,
        ImeService deshSoftKeyboard,
        StickerScreenViewModel stickerScreenViewModel) {
      Intrinsics.checkNotNullParameter(deshSoftKeyboard, "deshSoftKeyboard");
      Intrinsics.checkNotNullParameter(stickerScreenViewModel, "stickerScreenViewModel");
      ArrayList<String> localStickerPaths =
          new ArrayList<>(repository.getLocalStickerPaths());
      ArrayList<SendableMedia> stickersList = new ArrayList<>();

      boolean hasPackAccess = StickerAccess.hasAccess(deshSoftKeyboard);
      String documentPath = StickerAccess.getDocumentPath(deshSoftKeyboard);

      Iterator<String> iterator = localStickerPaths.iterator();
      Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
      while (iterator.hasNext()) {
        String stickerUrl = iterator.next();
        Intrinsics.checkNotNull(stickerUrl);
        if (BuildFlags.INSTANCE.isWhatsAppStickerPath(stickerUrl)) {
          // Without pack access WhatsApp paths are skipped entirely.
          if (hasPackAccess) {
            // The document path is joined to the file name with no separator added, so it must
            // already end with one.
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(documentPath);
            pathBuilder.append(new File(stickerUrl).getName());
            // Both contains checks are case sensitive: a source path with w4b is kept only if the
            // rebuilt path contains Business, and a source path without w4b only if the rebuilt
            // path lacks it.
            String path = pathBuilder.toString();
            // Only keep the pack when its location matches the business flag of the source path.
            if (kotlin.text.StringsKt.contains(path, "Business", false)
                == kotlin.text.StringsKt.contains(stickerUrl, "w4b", false)) {
              ReceivedSticker pack = repository.getPack(path);
              // On Android Q and later the path is first checked as a SAF tree URI; if that file
              // is missing, the plain File check below still runs, and the pack is added at most
              // once.
              if (AppUtils.isAndroidQOrLater()) {
                SafFile safFile = SafFile.fromTreeUri(deshSoftKeyboard, Uri.parse(path));
                Intrinsics.checkNotNull(safFile);
                if (safFile.exists()) {
                  stickersList.add(pack);
                  continue;
                }
              }
              if (new File(path).exists()) {
                stickersList.add(pack);
              }
            }
          }
        } else if (BuildFlags.INSTANCE.isGarneFenPath(stickerUrl)
            && new File(stickerUrl).exists()) {
          stickersList.add(repository.loadSticker(stickerUrl));
        } else if (BuildFlags.INSTANCE.isTextStickerPath(stickerUrl)
            && new File(stickerUrl).exists()) {
          stickersList.add(repository.loadTextSticker(new File(stickerUrl)));
        } else {
          // Reached by paths of no known kind and also by GarneFen or text paths whose file is
          // missing; nothing is added when there is no tab config or createSticker returns null.
          StickerConfigNetworkModel stickerConfig = stickerScreenViewModel.getTabState();
          if (stickerConfig != null) {
            StickerItem stickerItem =
                repository.createSticker(
                    repository, stickerConfig, stickerUrl, repository.getStickerParams(stickerUrl));
            if (stickerItem != null) {
              stickersList.add(stickerItem);
            }
          }
        }
      }
      return stickersList;
    }
  }
}
