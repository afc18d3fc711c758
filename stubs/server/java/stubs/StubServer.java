// Stand-in for the servers the program calls (Tenor/Klipy GIFs, sticker and quick-message config, cricket score,
// promoted tiles, emoji font and theme images, Google Input Tools transliteration, translation, the writing
// assistant and its subscriptions, cloud speech, feedback, diagnostics, missing words and analytics endpoints):
// one MockWebServer on 127.0.0.1 that answers each in the form the program's models parse, from the small files
// in stubs/server/data. pointAppAt(Context) writes the remote-config overrides that point the program at it.
package stubs;

import android.content.Context;
import android.content.SharedPreferences;
import app.flags.ConfigOverrides;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.icu.text.Transliterator;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

public final class StubServer implements AutoCloseable {

  /** One request the program sent, as stored for a test to read. */
  public static final class Posted {
    public final String method;
    public final String path;
    public final String body;

    Posted(String method, String path, String body) {
      this.method = method;
      this.path = path;
      this.body = body;
    }

    @Override
    public String toString() {
      return method + " " + path + " " + body;
    }
  }

  private final MockWebServer server = new MockWebServer();
  private final File data;
  private final List<Posted> posted = Collections.synchronizedList(new ArrayList<>());
  private final List<String[]> gifs;
  private final List<String[]> stickers;
  private final Set<String> validatedTokens = Collections.synchronizedSet(new LinkedHashSet<>());
  // Kept once started: the server's getPort() waits on the lock that shutdown() holds while requests finish.
  private String url;

  private StubServer(File data) throws IOException {
    this.data = data;
    this.gifs = readTable(new File(data, "gifs/index.tsv"));
    this.stickers = readTable(new File(data, "stickers/index.tsv"));
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        try {
          return answer(request);
        } catch (Exception e) {
          return new MockResponse().setResponseCode(500).setBody("stand-in error: " + e);
        }
      }
    });
  }

  /** Starts the server on 127.0.0.1 (a free port), serving stubs/server/data (or the "stubs.data" property). */
  public static StubServer start() throws IOException {
    StubServer stub = new StubServer(new File(System.getProperty("stubs.data", "stubs/server/data")));
    stub.server.start(InetAddress.getByName("127.0.0.1"), 0);
    stub.url = "http://127.0.0.1:" + stub.server.getPort();
    return stub;
  }

  /** Base URL, without a trailing slash, e.g. http://127.0.0.1:40123 */
  public String url() {
    return url;
  }

  @Override
  public void close() throws IOException {
    server.shutdown();
  }

  /** The stored requests (posts, register-share, tile pings, speech sessions) whose path starts with pathPrefix. */
  public List<Posted> posted(String pathPrefix) {
    List<Posted> result = new ArrayList<>();
    synchronized (posted) {
      for (Posted p : posted) {
        if (p.path.startsWith(pathPrefix)) result.add(p);
      }
    }
    return result;
  }

  /**
   * Marks a purchase token as validated here, as the real server does once Play confirms the purchase; only a test's
   * own call does (no purchase is validated here otherwise). Sync and /ai_batch answer the subscriptions of these tokens.
   */
  public void validate(String token) {
    validatedTokens.add(token);
  }

  /** The remote-config keys that hold a server address, and where each points on this server. */
  public Map<String, String> settings() {
    String base = url();
    Map<String, String> keys = new LinkedHashMap<>();
    keys.put("config_url", base + "/config");
    keys.put("live_cricket_score_url", base + "/cricket/score");
    keys.put("cricket_config_url", base + "/cricket/config");
    keys.put("promoted_tiles_url", base + "/tiles");
    keys.put("tiles_testing_options_json_url", base + "/tiles-testing/options");
    keys.put("transliteration_api_url", base + "/request");
    keys.put("translation_endpoint", base + "/translate_a/t");
    keys.put("ai_writing_assistant_url", base);
    keys.put("desh_endpoint", "ws" + base.substring(4) + "/speech");
    keys.put("feedback_diagnostics_url", base + "/api/diagnostics/v1/reports");
    keys.put("faq_endpoint", base + "/pages/faq");
    keys.put("privacy_policy_url", base + "/pages/privacy-policy");
    keys.put("tenor_api_url", base);
    keys.put("klipy_api_url", base);
    keys.put("emoji_font_url", base + "/emoji/NotoColorEmoji-emojicompat-v16.ttf");
    keys.put("theme_images_url", base + "/themes");
    keys.put("analytics_rest_url", base + "/rest/v1");
    keys.put("review_prompt_analytics_url", base + "/rest/v1/review_prompt_analytics");
    keys.put("experiment_analytics_url", base + "/rest/v1/rpc/insert_into_experiment_loading_analytics");
    keys.put("missing_words_url", base);
    for (String key : new String[] {"quick_message_analytics_url", "full_sentence_analytics_url",
        "heartbeat_analytics_url", "playstore_search_install_analytics_url", "performance_analytics_dev_url",
        "performance_analytics_url", "install_analytics_url", "dict_analytics_url",
        "keyboard_active_analytics_url", "sentence_composer_url", "analytics_url"}) {
      keys.put(key, base + "/analytics/" + key);
    }
    return keys;
  }

  /**
   * Points the program at this server: writes each address as an override into the "app_config"
   * preferences, where RemoteConfig.setOverride (AppConfigActivity) keeps them, and reloads the overrides.
   */
  public void pointAppAt(Context context) {
    SharedPreferences.Editor editor =
        context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE).edit();
    for (Map.Entry<String, String> e : settings().entrySet()) {
      editor.putString(e.getKey(), e.getValue());
    }
    // The app shortcuts the remote config carries (its Feedback item), as the stand-in's config gives them.
    try {
      editor.putString("dynamic_app_shortcut_options_v4", JsonParser.parseString(template("config.json"))
          .getAsJsonObject().get("dynamic_app_shortcut_options_v4").toString());
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    editor.commit();
    try {
      ConfigOverrides.INSTANCE.refresh(true);
    } catch (RuntimeException beforeAppStart) {
      // Before the application has set its context, the overrides are read on first use instead.
    }
  }

  // ---------------------------------------------------------------- routing

  private MockResponse answer(RecordedRequest request) throws IOException {
    HttpUrl url = request.getRequestUrl();
    String path = url.encodedPath();
    String method = request.getMethod();
    String body = request.getBody().readUtf8();

    if (path.equals("/speech")) return speech();
    if (path.startsWith("/media/")) return file(path.substring("/media/".length()));
    if (path.startsWith("/stickers/image/")) return stickerImage(path.substring("/stickers/image/".length()));
    if (path.startsWith("/emoji/")) return file("fonts/emoji.ttf");
    if (path.startsWith("/themes/")) return file("images/theme.png");
    if (path.startsWith("/pages/")) return html("Stand-in page " + path.substring("/pages/".length()));

    switch (path) {
      case "/v2/search":
        // Only q, pos and limit are read here. Tenor itself requires a key and filters its results
        // by media_filter, locale and contentfilter, but this stub answers the same whatever those
        // are, or when they are absent.
        return json(tenor(url.queryParameter("q"), url.queryParameter("pos"), url.queryParameter("limit")));
      case "/v2/featured":
        return json(tenor(null, url.queryParameter("pos"), url.queryParameter("limit")));
      case "/config":
        return json(template("config.json"));
      case "/stickers/category":
        return json(stickerPack(url.queryParameter("id"), null));
      case "/stickers/search":
        return json(stickerPack(null, url.queryParameter("q")));
      case "/stickers/trending":
        return json(stickerPack(null, null));
      case "/stickers/suggestions":
        return json(stickerSuggestions(url.queryParameter("q")));
      case "/stickers/info":
        return html("Stand-in sticker info " + url.queryParameter("id"));
      case "/cricket/score":
        return json(template("cricket-score.json"));
      case "/cricket/config":
        return json(template("cricket-config.json"));
      case "/tiles-testing/options":
        // the tag options of the promoted-tiles tester (TilesTestingActivity): [{"tag", "name"}, ...]
        return json(template("tiles-testing-options.json"));
      case "/request":
        return json(transliterate(url.queryParameter("text"), url.queryParameter("itc"), url.queryParameter("num")));
      case "/translate_a/t":
        return json(translate(url.queryParameter("q"), url.queryParameter("sl"), url.queryParameter("tl")));
      default:
        break;
    }

    // Every other request is stored: posts, register-share and tile tracking pings (and unknown GETs, answered 404).
    posted.add(new Posted(method, url.encodedPath() + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery()), body));
    switch (path) {
      case "/tiles":
        return json(template("tiles.json"));
      case "/ai":
      case "/ai_batch":
        return json(rewrite(body));
      case "/subscriptions/sync":
        return json(synced(body));
      case "/subscriptions/cancel":
        return json(notSubscribed(body));
      default:
        return "GET".equals(method) && !path.equals("/v2/registershare") && !path.startsWith("/tiles/")
            ? new MockResponse().setResponseCode(404)
            : json("{}");
    }
  }

  // ---------------------------------------------------------------- GIFs (Tenor form)

  /** Tenor's search/featured answer over the local GIFs: all of them (featured) or those with a matching tag. */
  private String tenor(String query, String pos, String limit) {
    List<String[]> matches = new ArrayList<>();
    for (String[] gif : gifs) {
      if (query == null || matchesKeywords(gif[4], query)) matches.add(gif);
    }
    int from = parseInt(pos, 0);
    int count = parseInt(limit, 20);
    int to = Math.min(matches.size(), from + count);
    JsonArray results = new JsonArray();
    for (int i = from; i < to; i++) {
      String[] gif = matches.get(i);
      JsonObject media = new JsonObject();
      JsonArray dims = new JsonArray();
      dims.add(Integer.parseInt(gif[2]));
      dims.add(Integer.parseInt(gif[3]));
      media.addProperty("url", url() + "/media/gifs/" + gif[1]);
      media.add("dims", dims);
      JsonObject formats = new JsonObject();
      formats.add("gif", media);
      // tinygif is given the very same object as gif, so both formats carry one URL and one size.
      // Tenor serves a smaller rendition under tinygif, so a test here cannot tell which of the
      // two the program picked.
      formats.add("tinygif", media);
      JsonObject result = new JsonObject();
      result.addProperty("id", gif[0]);
      result.add("media_formats", formats);
      results.add(result);
    }
    JsonObject response = new JsonObject();
    response.add("results", results);
    // The next page starts where this one ended; past the end it answers no results.
    response.addProperty("next", String.valueOf(Math.max(to, from)));
    return response.toString();
  }

  // ---------------------------------------------------------------- stickers

  /**
   * A pack in the NetworkStickerModel form: one category (with its search button), a keyword search, or all stickers
   * (trending).
   */
  private String stickerPack(String packId, String query) {
    JsonArray list = new JsonArray();
    for (String[] sticker : stickers) {
      boolean match = packId != null ? sticker[1].equals(packId)
          : query == null || matchesKeywords(sticker[3], query);
      if (match) list.add(sticker(sticker, list.size() + 1));
    }
    JsonObject pack = new JsonObject();
    pack.addProperty("group", packId != null ? packId : query != null ? "search" : "trending");
    pack.add("stickers", list);
    if (packId != null) {
      // A category's page ends with a button that searches the stickers for the pack's id.
      JsonObject search = new JsonObject();
      search.addProperty("search_button_text", "Search stickers");
      search.addProperty("q", packId);
      search.addProperty("source_tag", "category_" + packId);
      pack.add("search_button_options", search);
    }
    return pack.toString();
  }

  /** Stickers for a typed keyword, in the StickerSuggestions form. */
  private String stickerSuggestions(String query) {
    JsonArray list = new JsonArray();
    for (String[] sticker : stickers) {
      if (query != null && matchesKeywords(sticker[3], query)) list.add(sticker(sticker, list.size() + 1));
    }
    JsonObject suggestions = new JsonObject();
    suggestions.addProperty("group", "suggestions");
    suggestions.addProperty("title", "Stickers for " + query);
    suggestions.addProperty("info_url", url() + "/stickers/info?id=suggestions");
    if (list.size() > 0) {
      suggestions.addProperty("preview_thumb_url", list.get(0).getAsJsonObject().get("thumb_url").getAsString());
    }
    suggestions.addProperty("open_expanded", false);
    suggestions.add("stickers", list);
    return suggestions.toString();
  }

  /** One sticker's image by its id (the import link's base_url is <server>/stickers/image/{id}). */
  private MockResponse stickerImage(String id) throws IOException {
    for (String[] sticker : stickers) {
      if (sticker[0].equals(id)) return file("stickers/" + sticker[2]);
    }
    return new MockResponse().setResponseCode(404);
  }

  private JsonObject sticker(String[] row, int rank) {
    JsonObject sticker = new JsonObject();
    sticker.addProperty("id", row[0]);
    sticker.addProperty("url", url() + "/media/stickers/" + row[2]);
    sticker.addProperty("thumb_url", url() + "/media/stickers/" + row[2]);
    sticker.addProperty("rank", rank);
    return sticker;
  }

  // ---------------------------------------------------------------- transliteration and translation

  /**
   * Google Input Tools' answer, ["SUCCESS", [[word, [candidates], [], {}]]], with candidates from ICU4J's
   * Latin-to-script transliterator for the language of itc ("hi-t-i0-und").
   */
  private String transliterate(String text, String itc, String num) {
    String word = text == null ? "" : text;
    String language = itc == null ? "" : itc.split("-t-")[0];
    String script = scriptOf(language);
    Transliterator transliterator = Transliterator.getInstance("Latin-" + script);
    String lower = word.toLowerCase(Locale.ROOT);
    boolean indic = !script.equals("Cyrillic") && !script.equals("Arabic");
    if (indic) {
      // Typed romanisation to ICU's ISO 15919 input: doubled vowels are long, and scripts without a short e/o
      // read e/o as long ("namaste" gives "नमस्ते", not "नमस्तॆ").
      lower = lower.replace("aa", "ā").replace("ee", "ī").replace("ii", "ī").replace("oo", "ū").replace("uu", "ū");
      if (!script.equals("Tamil") && !script.equals("Telugu") && !script.equals("Kannada") && !script.equals("Malayalam")) {
        lower = lower.replace('e', 'ē').replace('o', 'ō');
      }
    }
    LinkedHashSet<String> candidates = new LinkedHashSet<>();
    candidates.add(transliterator.transliterate(lower));
    // A final inherent vowel after a consonant: "ram" gives "राम्" and "rama" gives "राम".
    if (indic && !lower.isEmpty() && "aāeēiīoōuū".indexOf(lower.charAt(lower.length() - 1)) < 0) {
      candidates.add(transliterator.transliterate(lower + "a"));
    }
    JsonArray list = new JsonArray();
    int max = parseInt(num, 5);
    for (String candidate : candidates) {
      if (list.size() < max && !candidate.isEmpty()) list.add(candidate);
    }
    JsonArray entry = new JsonArray();
    entry.add(word);
    entry.add(list);
    entry.add(new JsonArray());
    entry.add(new JsonObject());
    JsonArray entries = new JsonArray();
    entries.add(entry);
    JsonArray response = new JsonArray();
    response.add("SUCCESS");
    response.add(entries);
    return response.toString();
  }

  /** The ICU script name for a language code or name; Devanagari when the language is not known. */
  private static String scriptOf(String language) {
    switch (language.toLowerCase(Locale.ROOT)) {
      case "bn": case "as": case "bangla": case "bengali": case "assamese": return "Bengali";
      case "gu": case "gujarati": return "Gujarati";
      case "pa": case "punjabi": return "Gurmukhi";
      case "kn": case "kannada": return "Kannada";
      case "ml": case "malayalam": return "Malayalam";
      case "or": case "odia": case "oriya": return "Oriya";
      case "ta": case "tamil": return "Tamil";
      case "te": case "telugu": return "Telugu";
      case "ru": case "uk": case "be": case "bg": case "russian": return "Cyrillic";
      case "ur": case "ar": case "urdu": case "arabic": return "Arabic";
      default: return "Devanagari";
    }
  }

  /** The translate_a/t form, a JSON array whose first string is the translation: here the input, marked. */
  private static String translate(String text, String source, String target) {
    JsonArray response = new JsonArray();
    response.add("[stand-in " + source + "→" + target + "] " + (text == null ? "" : text));
    return response.toString();
  }

  // ---------------------------------------------------------------- writing assistant and subscriptions

  /**
   * The /ai_batch answer: a "success" result per asked option, rewriting the sentence plainly and marking it,
   * while free tries are left (one is used per request, none for a subscriber); after that a
   * "message_to_premium_page". The subscriptions are those of the request validated here.
   */
  private String rewrite(String body) {
    JsonObject request = parseObject(body);
    String sentence = request.has("sentence") ? request.get("sentence").getAsString() : "";
    JsonArray subscriptions = validated(request);
    int attemptsLeft = attemptsLeft(request) - (subscriptions.size() == 0 ? 1 : 0);
    JsonObject response = new JsonObject();
    if (attemptsLeft < 0) {
      response.addProperty("status", "message_to_premium_page");
      response.addProperty("message", "Free tries are used up (stand-in)");
      response.addProperty("button_text", "Subscribe");
      response.addProperty("show_ai_icon", true);
      response.add("subscription_state", subscriptionState(0));
      return response.toString();
    }
    JsonArray results = new JsonArray();
    JsonArray options = request.has("options") ? request.getAsJsonArray("options") : new JsonArray();
    for (JsonElement option : options) {
      JsonArray outputs = new JsonArray();
      outputs.add("[stand-in " + option.getAsString() + "] " + tidy(sentence));
      JsonObject result = new JsonObject();
      result.add("option", option);
      result.addProperty("inference", sentence.trim().isEmpty() ? "couldnt_understand" : "success");
      result.add("outputs", outputs);
      results.add(result);
    }
    response.addProperty("status", "success");
    response.add("results", results);
    JsonObject state = subscriptionState(attemptsLeft);
    state.add("subscriptions", subscriptions);
    response.add("subscription_state", state);
    response.addProperty("group", "stand-in");
    return response.toString();
  }

  /** Subscription cancel: "not subscribed", keeping the free tries the program reported. */
  private String notSubscribed(String body) {
    return subscriptionState(Math.max(0, attemptsLeft(parseObject(body)))).toString();
  }

  /** Subscription sync: the free tries and the subscriptions the program reported whose tokens are validated here. */
  private String synced(String body) {
    JsonObject request = parseObject(body);
    JsonObject state = subscriptionState(Math.max(0, attemptsLeft(request)));
    state.add("subscriptions", validated(request));
    return state.toString();
  }

  /** The subscriptions the request reports whose tokens a test's own call validated here, marked validated. */
  private JsonArray validated(JsonObject request) {
    JsonArray result = new JsonArray();
    for (JsonElement subscription : request.getAsJsonObject("subscription_state").getAsJsonArray("subscriptions")) {
      if (validatedTokens.contains(subscription.getAsJsonObject().get("token").getAsString())) {
        subscription.getAsJsonObject().addProperty("is_validated_in_server", true);
        result.add(subscription);
      }
    }
    return result;
  }

  private static int attemptsLeft(JsonObject request) {
    JsonElement state = request.get("subscription_state");
    if (state != null && state.isJsonObject() && state.getAsJsonObject().has("attempts_left")) {
      return state.getAsJsonObject().get("attempts_left").getAsInt();
    }
    return 20;
  }

  private static JsonObject subscriptionState(int attemptsLeft) {
    JsonObject state = new JsonObject();
    state.addProperty("attempts_left", attemptsLeft);
    state.add("subscriptions", new JsonArray());
    return state;
  }

  /** Trims, starts with a capital and ends with a full stop. */
  private static String tidy(String sentence) {
    String s = sentence.trim().replaceAll("\\s+", " ");
    if (s.isEmpty()) return s;
    s = s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    return s.matches(".*[.!?]$") ? s : s + ".";
  }

  // ---------------------------------------------------------------- cloud speech (WebSocket)

  /**
   * The cloud recogniser: audio frames come in as binary messages, {"eof" : 1} ends them; it answers a
   * {"partial"} per second of audio and then {"candidates"} naming how much audio it heard, and closes.
   */
  private MockResponse speech() {
    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
      private long bytes;

      @Override
      public void onMessage(WebSocket webSocket, ByteString audio) {
        long before = bytes / 16000;
        bytes += audio.size();
        if (bytes / 16000 > before) {
          JsonObject partial = new JsonObject();
          partial.addProperty("partial", "[stand-in] " + seconds() + " s heard");
          webSocket.send(partial.toString());
        }
      }

      @Override
      public void onMessage(WebSocket webSocket, String text) {
        if (!text.contains("eof")) return;
        posted.add(new Posted("WS", "/speech", bytes + " bytes of audio"));
        JsonObject candidate = new JsonObject();
        candidate.addProperty("text", "[stand-in] " + seconds() + " s of speech");
        candidate.addProperty("confidence", 0.5);
        JsonArray candidates = new JsonArray();
        candidates.add(candidate);
        JsonObject result = new JsonObject();
        result.add("candidates", candidates);
        webSocket.send(result.toString());
        webSocket.close(1000, "done");
      }

      @Override
      public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // The program closed the socket first.
      }

      /** 16-bit mono audio at the program's 8000 Hz: 16000 bytes a second. */
      private String seconds() {
        return String.format(Locale.ROOT, "%.1f", bytes / 16000.0);
      }
    });
  }

  // ---------------------------------------------------------------- helpers

  private MockResponse file(String relative) throws IOException {
    File file = new File(data, relative);
    if (relative.contains("..") || !file.isFile()) return new MockResponse().setResponseCode(404);
    String name = file.getName();
    String type = name.endsWith(".gif") ? "image/gif" : name.endsWith(".png") ? "image/png"
        : name.endsWith(".webp") ? "image/webp" : name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
    return new MockResponse().setHeader("Content-Type", type)
        .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
  }

  /** A JSON file of data/ with {base} replaced by this server's address. */
  private String template(String name) throws IOException {
    return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8)
        .replace("{base}", url());
  }

  private static MockResponse json(String body) {
    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
  }

  private static MockResponse html(String text) {
    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><body><p>" + text.replace("<", "&lt;") + "</p></body></html>");
  }

  private static JsonObject parseObject(String body) {
    try {
      JsonElement element = JsonParser.parseString(body);
      return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    } catch (RuntimeException notJson) {
      return new JsonObject();
    }
  }

  /** True when a word of the query is a keyword, or the whole query starts one. */
  private static boolean matchesKeywords(String keywords, String query) {
    String q = query.toLowerCase(Locale.ROOT).trim();
    if (q.isEmpty()) return false;
    for (String keyword : keywords.split(",")) {
      if (keyword.startsWith(q)) return true;
      for (String word : q.split("\\s+")) {
        if (keyword.equals(word)) return true;
      }
    }
    return false;
  }

  private static int parseInt(String value, int fallback) {
    try {
      return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  /** Rows of a tab-separated file of data/, without its "#" comment lines. */
  private static List<String[]> readTable(File file) throws IOException {
    List<String[]> rows = new ArrayList<>();
    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
      if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\t"));
    }
    return rows;
  }
}
