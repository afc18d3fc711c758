/*
 * Provides canned promotion JSON keyed by a mode name. Each value is a JSON array whose field
 * names match Promotion's serialized names. The map comes from a Kotlin map builder, so callers
 * receive a read-only map.
 */
package app.promo;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class PromoTestFixtures {
  /**
   * Single shared instance; the private constructor prevents any other.
   */
  public static final PromoTestFixtures instance = new PromoTestFixtures();

  private PromoTestFixtures() {}

  /**
   * Builds a new map on each call. Every entry reuses _id 2200 and the same tracking id, so
   * neither field tells them apart.
   */
  public final Map<String, String> getTestPromotions() {
    Map<String, String> mapBuilder = MapsKt.createMapBuilder();
    // OFF parses to an empty list, so it yields no promotions.
    mapBuilder.put("OFF", "[]");
    // Text promotion: is_image_promo is absent, so Promotion.isValid requires title and logo_url,
    // and both are present. Because max_version is absent, getMaxVersion returns
    // Integer.MAX_VALUE, so the version range runs from 118 upward.
    mapBuilder.put(
        "TESTING",
        "[\n"
            + "  {\n"
            + "    \"_id\": \"2200\",\n"
            + "    \"tracking_id\": \"code_a_pookalam\",\n"
            + "    \"animation_url\": \"https://cdn.example/promotions/onam/onam.json\",\n"
            + "    \"title\": \"\u0d15\u0d4b\u0d21\u0d4d \u0d15\u0d4a\u0d23\u0d4d\u0d1f\u0d4d \u0d2a\u0d42\u0d15\u0d4d\u0d15\u0d33\u0d02 \u0d35\u0d30\u0d1a\u0d4d\u0d1a\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d3f \u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f\u0d15\u0d7e \ud83c\udf3c\ud83c\udf3c\",\n"
            + "    \"logo_url\":"
            + " \"https://cdn.example/pookkalam/x-51b377c047-52dd912d38c7e111df76455d5c1fefbb-m.png\",\n"
            + "    \"positive_text\": \"Open\",\n"
            + "    \"negative_text\": \"No Thanks\",\n"
            + "    \"url\": \"https://promo.example/\",\n"
            + "    \"min_version\": 118,\n"
            + "    \"show_to_premium_users\": true\n"
            + "  }\n"
            + "]");
    // Image promotion: is_image_promo is true, so isValid checks promotion_image_url instead of
    // the logo. The title is carried, but bindImagePromotion never displays it.
    mapBuilder.put(
        "TESTING_IMAGE",
        "[\n"
            + "  {\n"
            + "    \"_id\": \"2200\",\n"
            + "    \"tracking_id\": \"code_a_pookalam\",\n"
            + "    \"animation_url\": \"https://cdn.example/promotions/onam/onam.json\",\n"
            + "    \"title\": \"\u0d15\u0d4b\u0d21\u0d4d \u0d15\u0d4a\u0d23\u0d4d\u0d1f\u0d4d \u0d2a\u0d42\u0d15\u0d4d\u0d15\u0d33\u0d02 \u0d35\u0d30\u0d1a\u0d4d\u0d1a\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d3f \u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f\u0d15\u0d7e \ud83c\udf3c\ud83c\udf3c\",\n"
            + "    \"is_image_promo\": true,\n"
            + "    \"promotion_image_url\":"
            + " \"https://cdn.example/pookkalam/x-51b377c047-52dd912d38c7e111df76455d5c1fefbb-m.png\",\n"
            + "    \"positive_text\": \"Open\",\n"
            + "    \"negative_text\": \"No Thanks\",\n"
            + "    \"url\": \"https://promo.example/\",\n"
            + "    \"min_version\": 118,\n"
            + "    \"show_to_premium_users\": true\n"
            + "  }\n"
            + "]");

    // The same image promotion with a very large remote image; the renderer requests
    // Target.SIZE_ORIGINAL, so Glide loads it at full size.
    mapBuilder.put(
        "TESTING_LARGE_IMAGE",
        "[\n"
            + "  {\n"
            + "    \"_id\": \"2200\",\n"
            + "    \"tracking_id\": \"code_a_pookalam\",\n"
            + "    \"animation_url\": \"https://cdn.example/promotions/onam/onam.json\",\n"
            + "    \"title\": \"\u0d15\u0d4b\u0d21\u0d4d \u0d15\u0d4a\u0d23\u0d4d\u0d1f\u0d4d \u0d2a\u0d42\u0d15\u0d4d\u0d15\u0d33\u0d02 \u0d35\u0d30\u0d1a\u0d4d\u0d1a\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d3f \u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f\u0d15\u0d7e \ud83c\udf3c\ud83c\udf3c\",\n"
            + "    \"is_image_promo\": true,\n"
            + "    \"promotion_image_url\":"
            + " \"https://science.nasa.gov/_ipx/w_4096&f_webp/https://smd-cms.nasa.gov/wp-content/uploads/2023/07/42916480792-cd4b5fcfdf-o.jpg\","
            + "\n"
            + "    \"positive_text\": \"Open\",\n"
            + "    \"negative_text\": \"No Thanks\",\n"
            + "    \"url\": \"https://promo.example/\",\n"
            + "    \"min_version\": 118,\n"
            + "    \"show_to_premium_users\": true\n"
            + "  }\n"
            + "]");

    // Differs from TESTING_IMAGE only in the host of promotion_image_url.
    mapBuilder.put(
        "TESTING_INVALID_IMAGE",
        "[\n"
            + "  {\n"
            + "    \"_id\": \"2200\",\n"
            + "    \"tracking_id\": \"code_a_pookalam\",\n"
            + "    \"animation_url\": \"https://cdn.example/promotions/onam/onam.json\",\n"
            + "    \"title\": \"\u0d15\u0d4b\u0d21\u0d4d \u0d15\u0d4a\u0d23\u0d4d\u0d1f\u0d4d \u0d2a\u0d42\u0d15\u0d4d\u0d15\u0d33\u0d02 \u0d35\u0d30\u0d1a\u0d4d\u0d1a\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d3f \u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f\u0d15\u0d7e \ud83c\udf3c\ud83c\udf3c\",\n"
            + "    \"is_image_promo\": true,\n"
            + "    \"promotion_image_url\":"
            + " \"https://invalid-cdn.example/pookkalam/x-51b377c047-52dd912d38c7e111df76455d5c1fefbb-m.png\",\n"
            + "    \"positive_text\": \"Open\",\n"
            + "    \"negative_text\": \"No Thanks\",\n"
            + "    \"url\": \"https://promo.example/\",\n"
            + "    \"min_version\": 118,\n"
            + "    \"show_to_premium_users\": true\n"
            + "  }\n"
            + "]");
    // build returns a read-only map, and the builder must not be changed afterwards.
    return MapsKt.build(mapBuilder);
  }
}
