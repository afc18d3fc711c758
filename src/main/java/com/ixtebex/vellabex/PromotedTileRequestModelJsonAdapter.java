/*
 * Converts a PromotedTileRequestModel to and from a JSON object through Moshi. Reading maps 44
 * JSON keys onto the model's constructor arguments, and writing reads them back from its getters.
 * The constructor looks up one delegate adapter per value type, and both fromJson and toJson pass
 * every value through those final delegates, so an instance keeps no state between calls. Reading
 * matches each key by its position in a fixed options table, rejects an explicit null on a
 * required key as soon as it is read, and, after the object closes, checks that every required key
 * was seen before building the model. Four keys are optional and may be absent or null:
 * field_ime_options, field_input_type, field_hint_text and attribution_info.
 */
package com.ixtebex.vellabex;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Set;

public final class PromotedTileRequestModelJsonAdapter extends JsonAdapter<PromotedTileRequestModel> {
  /**
   * Key table for selectName. The position of each name is the case number in fromJson's switch,
   * so "dk_api_version" is 0 and "attribution_info" is 43. Inserting or reordering a name here
   * shifts every later case, and the switch must be changed to match.
   */
  private final JsonReader.Options options;

  /**
   * Delegate for primitive int values. Ten required keys share it in both directions:
   * dk_api_version, the five height keys, installed_app_count, os_version_sdk and both version
   * codes. One instance can serve them all because it keeps no per-key state.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Delegate shared by every required string key. The "hostAppPackage" name passed to the lookup
   * only names the first property that uses it.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Shared by enable_local_suggestions and enable_remote_search. toJson boxes their primitive
   * getters with Boolean.valueOf to fit this Boolean-typed adapter.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Reads and writes local_apps as a JSON array. Its elements go through whatever adapter the
   * Moshi instance resolves for LocalAppModel.
   */
  private final JsonAdapter<List<LocalAppModel>> localAppListAdapter;

  /**
   * Shared by first_open_ms and day_from_first_open, the only two keys read as long.
   */
  private final JsonAdapter<Long> longAdapter;

  /**
   * Used only for screen_size, the single float value in the model.
   */
  private final JsonAdapter<Float> floatAdapter;

  /**
   * Looked up for the boxed Integer class rather than Integer.TYPE. It serves field_ime_options
   * and field_input_type, and fromJson stores its results without a null check, so they can stay
   * null.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  /**
   * Uses the same lookup as stringAdapter (String.class, no annotations) but is kept apart for the
   * optional field_hint_text and attribution_info. fromJson stores its results without the null
   * check it applies to stringAdapter's results.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Resolves all delegates once, before any read or write. Every lookup passes an empty annotation
   * set, so only unqualified adapters known to the given Moshi instance are chosen.
   */
  public PromotedTileRequestModelJsonAdapter(Moshi moshi) {
    super();
    // The 44 names are the exact JSON keys and are matched case-sensitively. Options.of prepares
    // them once, so selectName can match them repeatedly without rebuilding the table.
    JsonReader.Options of = JsonReader.Options.of("dk_api_version", "dk_active_package", "u", "di", "dk_theme_name", "dk_theme_preferred_name", "dk_campaign", "session_uuid", "q", "enable_local_suggestions", "enable_remote_search", "local_apps", "available_height", "min_free_space_above", "title_height", "vertical_item_height", "horizontal_item_height", "installation_id", "uuid", "firebase_experiment_group", "exp1_group", "exp2_group", "exp3_group", "exp4_group", "first_open_ms", "referrer_string", "day_from_first_open", "installed_app_count", "meta_anon_id", "firebase_app_instance_id", "os_version", "os_version_sdk", "device_manufacturer", "device_model", "dark_mode", "screen_size", "first_app_version_code", "current_app_version_code", "group", "field_ime_options", "field_input_type", "field_hint_text", "current_dark_mode", "attribution_info");
    this.options = of;
    Set<Annotation> emptySet = SetsKt.emptySet();
    JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, emptySet, "apiVersion");
    this.intAdapter = adapter;
    Set<Annotation> emptySet2 = SetsKt.emptySet();
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, emptySet2, "hostAppPackage");
    this.stringAdapter = adapter2;
    Set<Annotation> emptySet3 = SetsKt.emptySet();
    JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.TYPE, emptySet3, "enableLocalSuggestions");
    this.booleanAdapter = adapter3;
    Set<Annotation> emptySet4 = SetsKt.emptySet();
    // Types.newParameterizedType builds the List<LocalAppModel> type. This makes Moshi pick a list
    // adapter with a LocalAppModel element adapter instead of one for a raw List.
    JsonAdapter<List<LocalAppModel>> adapter4 = moshi.adapter(Types.newParameterizedType(List.class, LocalAppModel.class), emptySet4, "localApps");
    this.localAppListAdapter = adapter4;
    Set<Annotation> emptySet5 = SetsKt.emptySet();
    JsonAdapter<Long> adapter5 = moshi.adapter(Long.TYPE, emptySet5, "firstOpenMs");
    this.longAdapter = adapter5;
    Set<Annotation> emptySet6 = SetsKt.emptySet();
    JsonAdapter<Float> adapter6 = moshi.adapter(Float.TYPE, emptySet6, "screenSize");
    this.floatAdapter = adapter6;
    Set<Annotation> emptySet7 = SetsKt.emptySet();
    // Requesting Integer.class here, versus Integer.TYPE for intAdapter, is what separates the
    // nullable int delegate from the required one.
    JsonAdapter<Integer> adapter7 = moshi.adapter(Integer.class, emptySet7, "imeOptions");
    this.nullableIntAdapter = adapter7;
    Set<Annotation> emptySet8 = SetsKt.emptySet();
    JsonAdapter<String> adapter8 = moshi.adapter(String.class, emptySet8, "hintText");
    this.nullableStringAdapter = adapter8;
  }

  @Override
  public PromotedTileRequestModel fromJson(JsonReader reader) throws IOException {
    JsonReader jsonReader = reader;
    // The reader must be positioned at the start of an object; the matching endObject after the
    // loop closes it.
    jsonReader.beginObject();
    Integer num = null;
    String str = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    String str6 = null;
    String str7 = null;
    String str8 = null;
    Boolean bool = null;
    Boolean bool2 = null;
    List<LocalAppModel> list = null;
    Integer num2 = null;
    Integer num3 = null;
    Integer num4 = null;
    Integer num5 = null;
    Integer num6 = null;
    String str9 = null;
    String str10 = null;
    String str11 = null;
    String str12 = null;
    String str13 = null;
    String str14 = null;
    String str15 = null;
    Long l = null;
    Long l2 = null;
    String str16 = null;
    Integer num7 = null;
    String str17 = null;
    String str18 = null;
    String str19 = null;
    Integer num8 = null;
    String str20 = null;
    String str21 = null;
    String str22 = null;
    Float f = null;
    Integer num9 = null;
    Integer num10 = null;
    String str23 = null;
    Integer num11 = null;
    Integer num12 = null;
    String str24 = null;
    String str25 = null;
    String str26 = null;
    // A key that appears twice is simply read again, and the later value replaces the earlier one
    // in its local.
    while (jsonReader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not in the table.
      switch (jsonReader.selectName(this.options)) {
        case -1:
          // An unknown key is consumed name first and then value, so extra fields in the input are
          // ignored rather than rejected.
          jsonReader.skipName();
          jsonReader.skipValue();
          break;
        case 0:
          // Every required key follows this pattern: read with the shared delegate and, if the
          // result is null, as for {"dk_api_version": null}, fail at once with unexpectedNull. The
          // error names both the model property and the JSON key, and is raised here instead of
          // being left to the later missing-key check.
          num = this.intAdapter.fromJson(jsonReader);
          if (num == null) {
            throw Util.unexpectedNull("apiVersion", "dk_api_version", jsonReader);
          }
          break;
        case 1:
          str = this.stringAdapter.fromJson(jsonReader);
          if (str == null) {
            throw Util.unexpectedNull("hostAppPackage", "dk_active_package", jsonReader);
          }
          break;
        case 2:
          str2 = this.stringAdapter.fromJson(jsonReader);
          if (str2 == null) {
            // The error pairs the short key "u" with the keyboardPackage property, so a failure
            // message shows which property the key fills.
            throw Util.unexpectedNull("keyboardPackage", "u", jsonReader);
          }
          break;
        case 3:
          str3 = this.stringAdapter.fromJson(jsonReader);
          if (str3 == null) {
            throw Util.unexpectedNull("deviceId", "di", jsonReader);
          }
          break;
        case 4:
          str4 = this.stringAdapter.fromJson(jsonReader);
          if (str4 == null) {
            throw Util.unexpectedNull("themeName", "dk_theme_name", jsonReader);
          }
          break;
        case 5:
          str5 = this.stringAdapter.fromJson(jsonReader);
          if (str5 == null) {
            throw Util.unexpectedNull("themePreferenceName", "dk_theme_preferred_name", jsonReader);
          }
          break;
        case 6:
          str6 = this.stringAdapter.fromJson(jsonReader);
          if (str6 == null) {
            throw Util.unexpectedNull("campaignName", "dk_campaign", jsonReader);
          }
          break;
        case 7:
          str7 = this.stringAdapter.fromJson(jsonReader);
          if (str7 == null) {
            throw Util.unexpectedNull("sessionUuid", "session_uuid", jsonReader);
          }
          break;
        case 8:
          str8 = this.stringAdapter.fromJson(jsonReader);
          if (str8 == null) {
            throw Util.unexpectedNull("keyword", "q", jsonReader);
          }
          break;
        case 9:
          bool = this.booleanAdapter.fromJson(jsonReader);
          // A null here is rejected like any other required value, even though the model stores a
          // primitive boolean.
          if (bool == null) {
            throw Util.unexpectedNull("enableLocalSuggestions", "enable_local_suggestions", jsonReader);
          }
          break;
        case 10:
          bool2 = this.booleanAdapter.fromJson(jsonReader);
          if (bool2 == null) {
            throw Util.unexpectedNull("enableRemoteSearch", "enable_remote_search", jsonReader);
          }
          break;
        case 11:
          // An empty array passes this check; only a null result is rejected.
          list = this.localAppListAdapter.fromJson(jsonReader);
          if (list == null) {
            throw Util.unexpectedNull("localApps", "local_apps", jsonReader);
          }
          break;
        case 12:
          num2 = this.intAdapter.fromJson(jsonReader);
          if (num2 == null) {
            throw Util.unexpectedNull("availableHeight", "available_height", jsonReader);
          }
          break;
        case 13:
          num3 = this.intAdapter.fromJson(jsonReader);
          if (num3 == null) {
            throw Util.unexpectedNull("minFreeSpaceAbove", "min_free_space_above", jsonReader);
          }
          break;
        case 14:
          num4 = this.intAdapter.fromJson(jsonReader);
          if (num4 == null) {
            throw Util.unexpectedNull("titleHeight", "title_height", jsonReader);
          }
          break;
        case 15:
          num5 = this.intAdapter.fromJson(jsonReader);
          if (num5 == null) {
            throw Util.unexpectedNull("verticalItemHeight", "vertical_item_height", jsonReader);
          }
          break;
        case 16:
          num6 = this.intAdapter.fromJson(jsonReader);
          if (num6 == null) {
            throw Util.unexpectedNull("horizontalItemHeight", "horizontal_item_height", jsonReader);
          }
          break;
        case 17:
          str9 = this.stringAdapter.fromJson(jsonReader);
          if (str9 == null) {
            throw Util.unexpectedNull("installationId", "installation_id", jsonReader);
          }
          break;
        case 18:
          str10 = this.stringAdapter.fromJson(jsonReader);
          if (str10 == null) {
            throw Util.unexpectedNull("uuid", "uuid", jsonReader);
          }
          break;
        case 19:
          str11 = this.stringAdapter.fromJson(jsonReader);
          if (str11 == null) {
            throw Util.unexpectedNull("firebaseExperimentGroup1", "firebase_experiment_group", jsonReader);
          }
          break;
        case 20:
          str12 = this.stringAdapter.fromJson(jsonReader);
          if (str12 == null) {
            throw Util.unexpectedNull("exp1Group", "exp1_group", jsonReader);
          }
          break;
        case 21:
          str13 = this.stringAdapter.fromJson(jsonReader);
          if (str13 == null) {
            throw Util.unexpectedNull("exp2Group", "exp2_group", jsonReader);
          }
          break;
        case 22:
          str14 = this.stringAdapter.fromJson(jsonReader);
          if (str14 == null) {
            throw Util.unexpectedNull("exp3Group", "exp3_group", jsonReader);
          }
          break;
        case 23:
          str15 = this.stringAdapter.fromJson(jsonReader);
          if (str15 == null) {
            throw Util.unexpectedNull("exp4Group", "exp4_group", jsonReader);
          }
          break;
        case 24:
          l = this.longAdapter.fromJson(jsonReader);
          if (l == null) {
            throw Util.unexpectedNull("firstOpenMs", "first_open_ms", jsonReader);
          }
          break;
        case 25:
          str16 = this.stringAdapter.fromJson(jsonReader);
          if (str16 == null) {
            throw Util.unexpectedNull("utmReferrerString", "referrer_string", jsonReader);
          }
          break;
        case 26:
          l2 = this.longAdapter.fromJson(jsonReader);
          if (l2 == null) {
            throw Util.unexpectedNull("dayFromFirstOpen", "day_from_first_open", jsonReader);
          }
          break;
        case 27:
          num7 = this.intAdapter.fromJson(jsonReader);
          if (num7 == null) {
            throw Util.unexpectedNull("installedAppCount", "installed_app_count", jsonReader);
          }
          break;
        case 28:
          str17 = this.stringAdapter.fromJson(jsonReader);
          if (str17 == null) {
            throw Util.unexpectedNull("metaAnonId", "meta_anon_id", jsonReader);
          }
          break;
        case 29:
          str18 = this.stringAdapter.fromJson(jsonReader);
          if (str18 == null) {
            throw Util.unexpectedNull("firebaseAppInstanceId", "firebase_app_instance_id", jsonReader);
          }
          break;
        case 30:
          str19 = this.stringAdapter.fromJson(jsonReader);
          if (str19 == null) {
            throw Util.unexpectedNull("osVersion", "os_version", jsonReader);
          }
          // This case uses continue instead of break. Nothing follows the switch inside the loop,
          // so both return to hasNext. If code were ever added after the switch, it would be
          // skipped for this case and for the optional-key cases below.
          continue;
        case 31:
          num8 = this.intAdapter.fromJson(jsonReader);
          if (num8 == null) {
            throw Util.unexpectedNull("osVersionSdk", "os_version_sdk", jsonReader);
          }
          break;
        case 32:
          str20 = this.stringAdapter.fromJson(jsonReader);
          if (str20 == null) {
            throw Util.unexpectedNull("deviceManufacturer", "device_manufacturer", jsonReader);
          }
          break;
        case 33:
          str21 = this.stringAdapter.fromJson(jsonReader);
          if (str21 == null) {
            throw Util.unexpectedNull("deviceModel", "device_model", jsonReader);
          }
          break;
        case 34:
          str22 = this.stringAdapter.fromJson(jsonReader);
          if (str22 == null) {
            throw Util.unexpectedNull("darkMode", "dark_mode", jsonReader);
          }
          break;
        case 35:
          f = this.floatAdapter.fromJson(jsonReader);
          if (f == null) {
            throw Util.unexpectedNull("screenSize", "screen_size", jsonReader);
          }
          break;
        case 36:
          num9 = this.intAdapter.fromJson(jsonReader);
          if (num9 == null) {
            throw Util.unexpectedNull("firstAppVersionCode", "first_app_version_code", jsonReader);
          }
          break;
        case 37:
          num10 = this.intAdapter.fromJson(jsonReader);
          if (num10 == null) {
            throw Util.unexpectedNull("currentAppVersionCode", "current_app_version_code", jsonReader);
          }
          break;
        case 38:
          str23 = this.stringAdapter.fromJson(jsonReader);
          if (str23 == null) {
            throw Util.unexpectedNull("tilesGroup", "group", jsonReader);
          }
          break;
        case 39:
          // Optional key: the value is stored as read, so a JSON null and an absent key both leave
          // num11 null, and neither raises an error.
          num11 = this.nullableIntAdapter.fromJson(jsonReader);
          continue;
        case 40:
          num12 = this.nullableIntAdapter.fromJson(jsonReader);
          continue;
        case 41:
          str24 = this.nullableStringAdapter.fromJson(jsonReader);
          continue;
        case 42:
          // current_dark_mode sits among the optional keys in the table but is required. It goes
          // through stringAdapter with a null check and is verified again after the loop.
          str25 = this.stringAdapter.fromJson(jsonReader);
          if (str25 == null) {
            throw Util.unexpectedNull("currentDarkMode", "current_dark_mode", jsonReader);
          }
          break;
        case 43:
          // attribution_info, the last optional key, is kept as read, null included.
          str26 = this.nullableStringAdapter.fromJson(jsonReader);
          continue;
      }
    }
    // The object is closed before validation, so a missingProperty error is raised only after the
    // whole object has been consumed.
    jsonReader.endObject();
    // From here each required local is checked in table order. A primitive value is unboxed only
    // after its own check, because unboxing a null Integer would throw NullPointerException
    // instead of the descriptive error.
    if (num == null) {
      throw Util.missingProperty("apiVersion", "dk_api_version", jsonReader);
    }
    int intValue = num.intValue();
    if (str == null) {
      throw Util.missingProperty("hostAppPackage", "dk_active_package", jsonReader);
    } else if (str2 == null) {
      throw Util.missingProperty("keyboardPackage", "u", jsonReader);
    } else if (str3 == null) {
      throw Util.missingProperty("deviceId", "di", jsonReader);
    } else if (str4 == null) {
      throw Util.missingProperty("themeName", "dk_theme_name", jsonReader);
    } else if (str5 == null) {
      throw Util.missingProperty("themePreferenceName", "dk_theme_preferred_name", jsonReader);
    } else if (str6 == null) {
      throw Util.missingProperty("campaignName", "dk_campaign", jsonReader);
    } else if (str7 == null) {
      throw Util.missingProperty("sessionUuid", "session_uuid", jsonReader);
    } else if (str8 == null) {
      throw Util.missingProperty("keyword", "q", jsonReader);
    } else if (bool == null) {
      throw Util.missingProperty("enableLocalSuggestions", "enable_local_suggestions", jsonReader);
    } else {
      boolean booleanValue = bool.booleanValue();
      if (bool2 == null) {
        throw Util.missingProperty("enableRemoteSearch", "enable_remote_search", jsonReader);
      }
      boolean booleanValue2 = bool2.booleanValue();
      // list is not unboxed or copied here; the reference read above is handed to the model as it
      // is.
      if (list == null) {
        throw Util.missingProperty("localApps", "local_apps", jsonReader);
      }
      if (num2 == null) {
        throw Util.missingProperty("availableHeight", "available_height", jsonReader);
      }
      int intValue2 = num2.intValue();
      if (num3 == null) {
        throw Util.missingProperty("minFreeSpaceAbove", "min_free_space_above", jsonReader);
      }
      int intValue3 = num3.intValue();
      if (num4 == null) {
        throw Util.missingProperty("titleHeight", "title_height", jsonReader);
      }
      int intValue4 = num4.intValue();
      if (num5 == null) {
        throw Util.missingProperty("verticalItemHeight", "vertical_item_height", jsonReader);
      }
      int intValue5 = num5.intValue();
      if (num6 == null) {
        throw Util.missingProperty("horizontalItemHeight", "horizontal_item_height", jsonReader);
      }
      int intValue6 = num6.intValue();
      if (str9 == null) {
        throw Util.missingProperty("installationId", "installation_id", jsonReader);
      } else if (str10 == null) {
        throw Util.missingProperty("uuid", "uuid", jsonReader);
      } else if (str11 == null) {
        throw Util.missingProperty("firebaseExperimentGroup1", "firebase_experiment_group", jsonReader);
      } else if (str12 == null) {
        throw Util.missingProperty("exp1Group", "exp1_group", jsonReader);
      } else if (str13 == null) {
        throw Util.missingProperty("exp2Group", "exp2_group", jsonReader);
      } else if (str14 == null) {
        throw Util.missingProperty("exp3Group", "exp3_group", jsonReader);
      } else if (str15 == null) {
        throw Util.missingProperty("exp4Group", "exp4_group", jsonReader);
      } else if (l == null) {
        throw Util.missingProperty("firstOpenMs", "first_open_ms", jsonReader);
      } else {
        long longValue = l.longValue();
        if (str16 == null) {
          throw Util.missingProperty("utmReferrerString", "referrer_string", jsonReader);
        } else if (l2 == null) {
          throw Util.missingProperty("dayFromFirstOpen", "day_from_first_open", jsonReader);
        } else {
          long longValue2 = l2.longValue();
          if (num7 == null) {
            throw Util.missingProperty("installedAppCount", "installed_app_count", jsonReader);
          }
          int intValue7 = num7.intValue();
          if (str17 == null) {
            throw Util.missingProperty("metaAnonId", "meta_anon_id", jsonReader);
          } else if (str18 == null) {
            throw Util.missingProperty("firebaseAppInstanceId", "firebase_app_instance_id", jsonReader);
          } else if (str19 == null) {
            throw Util.missingProperty("osVersion", "os_version", jsonReader);
          } else if (num8 == null) {
            throw Util.missingProperty("osVersionSdk", "os_version_sdk", jsonReader);
          } else {
            int intValue8 = num8.intValue();
            if (str20 == null) {
              throw Util.missingProperty("deviceManufacturer", "device_manufacturer", jsonReader);
            } else if (str21 == null) {
              throw Util.missingProperty("deviceModel", "device_model", jsonReader);
            } else if (str22 == null) {
              throw Util.missingProperty("darkMode", "dark_mode", jsonReader);
            } else if (f == null) {
              throw Util.missingProperty("screenSize", "screen_size", jsonReader);
            } else {
              // screen_size is unboxed to a primitive float for the constructor, only after its
              // check has passed.
              float floatValue = f.floatValue();
              if (num9 == null) {
                throw Util.missingProperty("firstAppVersionCode", "first_app_version_code", jsonReader);
              }
              int intValue9 = num9.intValue();
              if (num10 == null) {
                throw Util.missingProperty("currentAppVersionCode", "current_app_version_code", jsonReader);
              }
              int intValue10 = num10.intValue();
              if (str23 == null) {
                throw Util.missingProperty("tilesGroup", "group", jsonReader);
              } else if (str25 != null) {
                // Arguments follow the options order, with the four optional values num11, num12,
                // str24 and str26 passed as possibly null. This order must match the model's
                // constructor parameters. Swapping same-typed neighbours such as str9 and str10
                // would still compile but would exchange installation_id and uuid.
                return new PromotedTileRequestModel(intValue, str, str2, str3, str4, str5, str6, str7, str8, booleanValue, booleanValue2, list, intValue2, intValue3, intValue4, intValue5, intValue6, str9, str10, str11, str12, str13, str14, str15, longValue, str16, longValue2, intValue7, str17, str18, str19, intValue8, str20, str21, str22, floatValue, intValue9, intValue10, str23, num11, num12, str24, str25, str26);
              } else {
                throw Util.missingProperty("currentDarkMode", "current_dark_mode", jsonReader);
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, PromotedTileRequestModel value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      JsonWriter jsonWriter = writer;
      jsonWriter.beginObject();
      // Each name call comes directly before its value write, because JsonWriter expects exactly
      // one value after every name.
      jsonWriter.name("dk_api_version");
      this.intAdapter.toJson(jsonWriter, value_.getApiVersion());
      jsonWriter.name("dk_active_package");
      this.stringAdapter.toJson(jsonWriter, value_.getHostAppPackage());
      jsonWriter.name("u");
      this.stringAdapter.toJson(jsonWriter, value_.getKeyboardPackage());
      jsonWriter.name("di");
      this.stringAdapter.toJson(jsonWriter, value_.getDeviceId());
      jsonWriter.name("dk_theme_name");
      this.stringAdapter.toJson(jsonWriter, value_.getThemeName());
      jsonWriter.name("dk_theme_preferred_name");
      this.stringAdapter.toJson(jsonWriter, value_.getThemePreferenceName());
      jsonWriter.name("dk_campaign");
      this.stringAdapter.toJson(jsonWriter, value_.getCampaignName());
      jsonWriter.name("session_uuid");
      this.stringAdapter.toJson(jsonWriter, value_.getSessionUuid());
      jsonWriter.name("q");
      this.stringAdapter.toJson(jsonWriter, value_.getKeyword());
      jsonWriter.name("enable_local_suggestions");
      // Primitive boolean getters are boxed explicitly to match the Boolean-typed delegate.
      this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(value_.getEnableLocalSuggestions()));
      jsonWriter.name("enable_remote_search");
      this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(value_.getEnableRemoteSearch()));
      jsonWriter.name("local_apps");
      // local_apps is handed whole to the list adapter, which writes the array and each element.
      this.localAppListAdapter.toJson(jsonWriter, value_.getLocalApps());
      jsonWriter.name("available_height");
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getAvailableHeight()));
      jsonWriter.name("min_free_space_above");
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getMinFreeSpaceAbove()));
      jsonWriter.name("title_height");
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getTitleHeight()));
      jsonWriter.name("vertical_item_height");
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getVerticalItemHeight()));
      jsonWriter.name("horizontal_item_height");
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getHorizontalItemHeight()));
      jsonWriter.name("installation_id");
      this.stringAdapter.toJson(jsonWriter, value_.getInstallationId());
      jsonWriter.name("uuid");
      this.stringAdapter.toJson(jsonWriter, value_.getUuid());
      jsonWriter.name("firebase_experiment_group");
      this.stringAdapter.toJson(jsonWriter, value_.getFirebaseExperimentGroup1());
      jsonWriter.name("exp1_group");
      this.stringAdapter.toJson(jsonWriter, value_.getExp1Group());
      jsonWriter.name("exp2_group");
      this.stringAdapter.toJson(jsonWriter, value_.getExp2Group());
      jsonWriter.name("exp3_group");
      this.stringAdapter.toJson(jsonWriter, value_.getExp3Group());
      jsonWriter.name("exp4_group");
      this.stringAdapter.toJson(jsonWriter, value_.getExp4Group());
      jsonWriter.name("first_open_ms");
      this.longAdapter.toJson(jsonWriter, value_.getFirstOpenMs());
      jsonWriter.name("referrer_string");
      this.stringAdapter.toJson(jsonWriter, value_.getUtmReferrerString());
      jsonWriter.name("day_from_first_open");
      this.longAdapter.toJson(jsonWriter, value_.getDayFromFirstOpen());
      jsonWriter.name("installed_app_count");
      this.intAdapter.toJson(jsonWriter, value_.getInstalledAppCount());
      jsonWriter.name("meta_anon_id");
      this.stringAdapter.toJson(jsonWriter, value_.getMetaAnonId());
      jsonWriter.name("firebase_app_instance_id");
      this.stringAdapter.toJson(jsonWriter, value_.getFirebaseAppInstanceId());
      jsonWriter.name("os_version");
      this.stringAdapter.toJson(jsonWriter, value_.getOsVersion());
      jsonWriter.name("os_version_sdk");
      this.intAdapter.toJson(jsonWriter, value_.getOsVersionSdk());
      jsonWriter.name("device_manufacturer");
      this.stringAdapter.toJson(jsonWriter, value_.getDeviceManufacturer());
      jsonWriter.name("device_model");
      this.stringAdapter.toJson(jsonWriter, value_.getDeviceModel());
      jsonWriter.name("dark_mode");
      this.stringAdapter.toJson(jsonWriter, value_.getDarkMode());
      jsonWriter.name("screen_size");
      this.floatAdapter.toJson(jsonWriter, Float.valueOf(value_.getScreenSize()));
      jsonWriter.name("first_app_version_code");
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getFirstAppVersionCode()));
      jsonWriter.name("current_app_version_code");
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getCurrentAppVersionCode()));
      jsonWriter.name("group");
      this.stringAdapter.toJson(jsonWriter, value_.getTilesGroup());
      jsonWriter.name("field_ime_options");
      // These getters may return null, so they are written through the nullable delegates, unlike
      // the required keys around them.
      this.nullableIntAdapter.toJson(jsonWriter, value_.getImeOptions());
      jsonWriter.name("field_input_type");
      this.nullableIntAdapter.toJson(jsonWriter, value_.getInputType());
      jsonWriter.name("field_hint_text");
      this.nullableStringAdapter.toJson(jsonWriter, value_.getHintText());
      jsonWriter.name("current_dark_mode");
      // current_dark_mode is written with the required string delegate, matching fromJson, which
      // rejects a null for it.
      this.stringAdapter.toJson(jsonWriter, value_.getCurrentDarkMode());
      jsonWriter.name("attribution_info");
      this.nullableStringAdapter.toJson(jsonWriter, value_.getAttributionInfo());
      // The object is closed only after all 44 keys are written. If a delegate throws partway, the
      // writer is left inside an unfinished object.
      jsonWriter.endObject();
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(46);
    sb.append("GeneratedJsonAdapter(");
    sb.append("PromotedTileRequestModel");
    sb.append(')');
    return sb.toString();
  }
}
