/*
 * Builds a fixed, ordered catalog of quick-message configuration samples, each one a JSON document
 * held as a Java string and keyed by a readable title. A single eagerly created instance exposes
 * one method, getSamples, which fills a Kotlin standard-library map builder in a set order and
 * freezes it into a read-only map before returning it. No state is shared between calls: every
 * call assembles a new builder and a new map from compile-time string constants, so one caller's
 * map has no effect on another's. The strings are only stored here, never parsed or checked, so
 * whatever reads them owns all parsing and validation.
 */
package app.quickmessage.samples;

import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Sample quick message JSON configurations, keyed by their display title.
 */
public final class QuickMessageSamples {

    /**
     * The only instance the class can have, because the constructor is private; it is created once
     * when the class is initialized, so callers can read it from any thread without locking and
     * always get the same object.
     */
    public static final QuickMessageSamples INSTANCE = new QuickMessageSamples();

    /**
     * Private so that no code outside the class can create a second instance; the body is empty
     * because the class has no instance fields to set up, and all sample data lives inside
     * getSamples.
     */
    private QuickMessageSamples() {
    }

    /**
     * Returns a read-only map of 13 entries whose iteration order is the order of the put calls
     * below, from "Import stickers" first to "Content with left icon and all animations" last.
     * Each call rebuilds the whole map from the string constants, so two calls return equal but
     * distinct objects. A caller that reads the samples often should keep the returned map rather
     * than call again. Across the samples the item types used are OPEN, IMAGE, GIF, STICKER, TEXT
     * and VIDEO.
     */
    public final Map<String, String> getSamples() {
        // createMapBuilder from the Kotlin standard library returns a mutable map that keeps
        // insertion order, and it accepts writes only until build is called at the end. Every
        // title put here is distinct, so no later put replaces an earlier sample. A new sample
        // given an existing title would overwrite that sample's JSON but keep the old entry's
        // position in the order.
        Map<String, String> map = MapsKt.createMapBuilder();
        // First sample: a header with group_id, preview text that carries inline bold markup, and
        // disable_close false, then a content array of seven items. Only the first item, of type
        // OPEN, carries its own url, url_open_in set to browser, a minimum version number,
        // retain_position and button_text. The rest are IMAGE, GIF, GIF, STICKER and two TEXT
        // items, and the STICKER item has only content_id, type and content. The string is joined
        // from pieces with explicit \n and \t escapes, so its whitespace is exactly what the
        // escapes spell out. Whitespace between JSON tokens does not change the value.
        map.put("Import stickers", "{\n" +
                "\t\"group_id\": \"testing\",\n" +
                "\t\t\"quick_message_preview_text\": \"Wish <b>Good Morning</b>\",\n" +
                "\t\t\"disable_close\": false,\n" +
                "\t\t\"content\": [\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"153\",\n" +
                "\t\t\t\t\"retain_position\": true,\n" +
                "\t\t\t\t\"type\": \"OPEN\",\n" +
                "\t\t\t\t\"content\": \"https://raw.githubusercontent.com/example-user/meme/refs/heads/main/photo_2025-12-08_10-49-44.jpg\",\n" +
                "\t\t\t\t\"url\": \"https://stickers-test.example/\",\n" +
                "\t\t\t\t\"min_webview_version\":418308153,\n" +
                "\t\t\t\t\"url_open_in\": \"browser\",\n" +
                "\t\t\t\t\"button_text\": \"Create sticker\"\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"152\",\n" +
                "\t\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Blue-Rose-Good-Night-Images-Wish.jpeg\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": true\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"148\",\n" +
                "\t\t\t\t\"type\": \"GIF\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/gifs/c480735267c581243c5555f38127cfde.gif\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": false\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"100\",\n" +
                "\t\t\t\t\"type\": \"GIF\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/gifs/tenor.gif\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": true\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"95\",\n" +
                "\t\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/stickers/STK-20220912-WA0030.webp\"\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"116\",\n" +
                "\t\t\t\t\"type\": \"TEXT\",\n" +
                "\t\t\t\t\"content\": \"Good morning~~~!!!\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": false\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"116\",\n" +
                "\t\t\t\t\"type\": \"TEXT\",\n" +
                "\t\t\t\t\"content\": \"Good morning friends~~~!!!\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": true\n" +
                "\t\t\t}\n" +
                "\t\t]\n" +
                "}");
        // A text block: Java first strips the common leading indentation from its lines and only
        // then turns each \t escape into a real tab, so every key line starts with exactly one
        // tab. The closing delimiter sits right after the final brace, so the string ends with }
        // and has no trailing newline, the same as the joined-string samples. This sample has no
        // content array. Instead it sets is_cricket_score_banner to true, show_in_apps to an empty
        // list and score_banner_config_last_updated_time to 0.
        map.put("Cricket", """
                {
                \t"group_id": "ipl_testing_live",
                \t"quick_message_preview_text": "Live",
                \t"disable_close": false,
                \t"show_in_apps": [],
                \t"is_cricket_score_banner": true,
                \t"score_banner_config_last_updated_time": 0
                }""");
        // Same text block form, group_id and fields as the Cricket sample above, plus
        // collapsed_by_default set to true, so the two strings differ in that one key alone. A
        // change meant for both cricket samples has to be made in both places, because nothing
        // here derives one from the other.
        map.put("Cricket (Collapsed by default)", """
                {
                \t"group_id": "ipl_testing_live",
                \t"quick_message_preview_text": "Live",
                \t"disable_close": false,
                \t"show_in_apps": [],
                \t"is_cricket_score_banner": true,
                \t"collapsed_by_default": true,
                \t"score_banner_config_last_updated_time": 0
                }""");
        // Seven-item content array of IMAGE, IMAGE, GIF, GIF, STICKER, TEXT and TEXT under the
        // same header as the Import stickers sample. It differs only in that its first item is a
        // plain IMAGE with share_intent false instead of the OPEN item, and its last TEXT item has
        // different wording. The string starts with a tab before the opening brace. JSON allows
        // whitespace before a value, so that tab does not change the parsed document.
        map.put("V1 json", "\t{\n" +
                "\t\"group_id\": \"testing\",\n" +
                "\t\t\"quick_message_preview_text\": \"Wish <b>Good Morning</b>\",\n" +
                "\t\t\"disable_close\": false,\n" +
                "\t\t\"content\": [\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"153\",\n" +
                "\t\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Night-Blue-flower-good-night-images.jpeg\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": false\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"152\",\n" +
                "\t\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Blue-Rose-Good-Night-Images-Wish.jpeg\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": true\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"148\",\n" +
                "\t\t\t\t\"type\": \"GIF\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/gifs/c480735267c581243c5555f38127cfde.gif\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": false\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"100\",\n" +
                "\t\t\t\t\"type\": \"GIF\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/gifs/tenor.gif\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": true\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"95\",\n" +
                "\t\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\t\"content\": \"https://static.example/quick_messages/good_night/stickers/STK-20220912-WA0030.webp\"\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"116\",\n" +
                "\t\t\t\t\"type\": \"TEXT\",\n" +
                "\t\t\t\t\"content\": \"Good morning~~~!!!\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": false\n" +
                "\t\t\t},\n" +
                "\t\t\t{\n" +
                "\t\t\t\t\"content_id\": \"116\",\n" +
                "\t\t\t\t\"type\": \"TEXT\",\n" +
                "\t\t\t\t\"content\": \"Good morning fraaands~~~!!!\",\n" +
                "\t\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\t\"share_intent\": true\n" +
                "\t\t\t}\n" +
                "\t\t]\n" +
                "}");
        map.put("V3 Fullscreen dialog", "\t{\n" +
                "\t\"group_id\": \"testing\",\n" +
                "\t\"quick_message_preview_text\": \"Happy Diwali \uD83C\uDF89\",\n" +
                "\t\"disable_close\": false,\n" +
                "\t\"dialog_type\": fullscreen,\n" +
                "\t\"content\": [\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"164\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-01.mp4\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"165\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-02.mp4\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"166\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-03.mp4\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"167\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-04.mp4\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"169\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-05.mp4\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"168\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-06.mp4\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"100\",\n" +
                "\t\t\t\"type\": \"GIF\",\n" +
                "\t\t\t\"content\": \"https://sendwishonline.s3.us-east-2.amazonaws.com/group-cards/2021/Nov/hapy-diwali-deiya-free-group-greeting-ecards-swo.gif\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"950\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/01.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"951\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/02.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"952\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/03.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"953\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/04.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"954\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/05.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"955\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/06.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"956\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/07.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"957\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/08.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"958\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/09.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"959\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/10.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"116\",\n" +
                "\t\t\t\"type\": \"TEXT\",\n" +
                "\t\t\t\"content\": \"Happy Diwali \uD83E\uDE94\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"117\",\n" +
                "\t\t\t\"type\": \"TEXT\",\n" +
                "\t\t\t\"content\": \"शुभ दीपावली \uD83E\uDE94 Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t}\n" +
                "\t]\n" +
                "}");
        // The same header without dialog_type and the same nineteen items in the same order as the
        // fullscreen sample. The two strings differ only in that key and in the two leading tabs
        // before the opening brace, which JSON ignores. The item list is written out twice rather
        // than shared, so an item added to or changed in one of the two V3 samples must be copied
        // into the other to keep them alike.
        map.put("V3 Normal dialog", "\t\t{\n" +
                "\t\"group_id\": \"testing\",\n" +
                "\t\"quick_message_preview_text\": \"Happy Diwali \uD83C\uDF89\",\n" +
                "\t\"disable_close\": false,\n" +
                "\t\"content\": [\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"164\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-01.mp4\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"165\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-02.mp4\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"166\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-03.mp4\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"167\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-04.mp4\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"169\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-05.mp4\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"168\",\n" +
                "\t\t\t\"type\": \"VIDEO\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/stories/Diwali-06.mp4\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"100\",\n" +
                "\t\t\t\"type\": \"GIF\",\n" +
                "\t\t\t\"content\": \"https://sendwishonline.s3.us-east-2.amazonaws.com/group-cards/2021/Nov/hapy-diwali-deiya-free-group-greeting-ecards-swo.gif\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"950\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/01.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"951\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/02.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"952\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/03.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"953\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/04.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"954\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/05.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"955\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/06.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"956\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/07.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"957\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/08.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"958\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/09.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"959\",\n" +
                "\t\t\t\"type\": \"STICKER\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/Diwali2023/malayalam/STICKER/10.webp\"\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"116\",\n" +
                "\t\t\t\"type\": \"TEXT\",\n" +
                "\t\t\t\"content\": \"Happy Diwali \uD83E\uDE94\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"117\",\n" +
                "\t\t\t\"type\": \"TEXT\",\n" +
                "\t\t\t\"content\": \"शुभ दीपावली \uD83E\uDE94 Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": true\n" +
                "\t\t}\n" +
                "\t]\n" +
                "}");
        // Short sample with two IMAGE items, each with branding_text_normal and share_intent
        // false. Its header uses the festival preview text with an escaped surrogate pair instead
        // of the good-morning text of the earlier samples. Map lookups compare titles exactly,
        // character for character. A caller that fetches one sample by name must use the title
        // spelled exactly as it appears in this put call.
        map.put("V1 (with branding test)", "{\n" +
                "\t\"group_id\": \"testing\",\n" +
                "\t\"quick_message_preview_text\": \"Happy Diwali \uD83C\uDF89\",\n" +
                "\t\"disable_close\": false,\n" +
                "\t\"content\": [\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"153\",\n" +
                "\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Night-Blue-flower-good-night-images.jpeg\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"152\",\n" +
                "\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Blue-Rose-Good-Night-Images-Wish.jpeg\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t}\n" +
                "\t]\n" +
                "}");
        // Identical to the previous sample except for collapsed_by_default set to true in the
        // header. The key sits before the content array, but JSON object members are unordered, so
        // its position has no effect on the document's value, only on how the text reads.
        map.put("V1 (with branding text, collapsed by default)", "{\n" +
                "\t\"group_id\": \"testing\",\n" +
                "\t\"quick_message_preview_text\": \"Happy Diwali \uD83C\uDF89\",\n" +
                "\t\"disable_close\": false,\n" +
                "\t\"collapsed_by_default\": true,\n" +
                "\t\"content\": [\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"153\",\n" +
                "\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Night-Blue-flower-good-night-images.jpeg\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"152\",\n" +
                "\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Blue-Rose-Good-Night-Images-Wish.jpeg\",\n" +
                "\t\t\t\"branding_text_normal\": \"Send wishes in chats with a single tap,download wishes.example/kannada-001\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t}\n" +
                "\t]\n" +
                "}");
        // Has no content array. The header instead gives a url, sets url_open_in to webview and
        // adds a min_web_view_version number. Its group_id differs from the other samples'
        // group_ids and is shared only with the next entry, so the two quick status samples go
        // together under that group.
        map.put("Quick status", "{\n" +
                "\t\"group_id\": \"testing_quick_webview\",\n" +
                "\t\"quick_message_preview_text\": \"WCC 2023 \uD83C\uDDEE\uD83C\uDDF3\",\n" +
                "\t\"disable_close\": false,\n" +
                "\t\"url\": \"https://status-share.example\",\n" +
                "\t\"url_open_in\": \"webview\",\n" +
                "\t\"min_web_view_version\": 418308153\n" +
                "}");
        // Same shape and group_id as Quick status, differing in preview text, url and url_open_in,
        // which here is input_supported_webview. The preview text holds a literal non-ASCII
        // character instead of an escape, so the source must be compiled as UTF-8 for the string
        // to come out as written. The same holds for the Devanagari text in the two V3 samples.
        map.put("Quick status with file upload", "{\n" +
                "\t\"group_id\": \"testing_quick_webview\",\n" +
                "\t\"quick_message_preview_text\": \"Happy Vishu ✨\",\n" +
                "\t\"disable_close\": false,\n" +
                "\t\"url\": \"https://www.festival.example/vishu/\",\n" +
                "\t\"url_open_in\": \"input_supported_webview\",\n" +
                "\t\"min_web_view_version\": 418308153\n" +
                "}");
        // Cricket-banner sample like the first two, but with an icon_url and collapsed_close_anim
        // set to default_anim. It leaves out score_banner_config_last_updated_time and
        // collapsed_by_default altogether, so a reader sees those keys absent rather than set. The
        // space before the colon after icon_url is whitespace JSON permits.
        map.put("Cricket icon with icon and animation on close", "{\n" +
                "\t\"group_id\": \"ipl_testing_live\",\n" +
                "\t\"quick_message_preview_text\": \"IND vs SA\",\n" +
                "\t\"disable_close\": false,\n" +
                "\t\"icon_url\" : \"https://static.example/stickify/22c0bc553336c37ab9ed1dd3fc3b3960.webp\",\n" +
                "\t\"collapsed_close_anim\": \"default_anim\",\n" +
                "\t\"show_in_apps\": [],\n" +
                "\t\"is_cricket_score_banner\": true\n" +
                "}");
        // A single IMAGE item without branding_text_normal, under a header with
        // quick_message_preview_text, quick_message_preview_text_with_icon, an icon_url, and three
        // animation keys each set to default_anim: collapsed_keyboard_open_anim,
        // expanded_keyboard_open_anim and collapsed_close_anim. This sample and the next are the
        // only two that omit disable_close.
        map.put("Content with right icon and all animations", "{\n" +
                "\t\"group_id\": \"testing\",\n" +
                "\t\"quick_message_preview_text\": \"Independence day \uD83C\uDDEE\uD83C\uDDF3\",\n" +
                "\t\"quick_message_preview_text_with_icon\": \"Independence day\",\n" +
                "\t\"icon_url\": \"https://static.example/stickify/22c0bc553336c37ab9ed1dd3fc3b3960.webp\",\n" +
                "\t\"collapsed_keyboard_open_anim\": \"default_anim\",\n" +
                "\t\"expanded_keyboard_open_anim\": \"default_anim\",\n" +
                "\t\"collapsed_close_anim\": \"default_anim\",\n" +
                "\t\"content\": [\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"153\",\n" +
                "\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Night-Blue-flower-good-night-images.jpeg\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t}\n" +
                "\t]\n" +
                "}");
        // Same as the right-icon sample, with icon_on_left set to true as the one added key. The
        // right-icon sample leaves that key out entirely rather than setting it to false, so the
        // pair covers an absent flag versus a true one.
        map.put("Content with left icon and all animations", "{\n" +
                "\t\"group_id\": \"testing\",\n" +
                "\t\"quick_message_preview_text\": \"Independence day \uD83C\uDDEE\uD83C\uDDF3\",\n" +
                "\t\"quick_message_preview_text_with_icon\": \"Independence day\",\n" +
                "\t\"icon_url\": \"https://static.example/stickify/22c0bc553336c37ab9ed1dd3fc3b3960.webp\",\n" +
                "\t\"collapsed_keyboard_open_anim\": \"default_anim\",\n" +
                "\t\"expanded_keyboard_open_anim\": \"default_anim\",\n" +
                "\t\"collapsed_close_anim\": \"default_anim\",\n" +
                "\t\"icon_on_left\": true,\n" +
                "\t\"content\": [\n" +
                "\t\t{\n" +
                "\t\t\t\"content_id\": \"153\",\n" +
                "\t\t\t\"type\": \"IMAGE\",\n" +
                "\t\t\t\"content\": \"https://static.example/quick_messages/good_night/images/Dark-Night-Blue-flower-good-night-images.jpeg\",\n" +
                "\t\t\t\"share_intent\": false\n" +
                "\t\t}\n" +
                "\t]\n" +
                "}");
        // build freezes the builder and returns it as a read-only Map. A caller's put or remove on
        // the result then throws UnsupportedOperationException, and the builder accepts no more
        // writes. Creating the builder inside the method rather than in a field means each call
        // starts from an empty, writable one.
        return MapsKt.build(map);
    }
}
