package app.keyboard.analytics;

import java.util.Arrays;
import kotlin.collections.CollectionsKt;

import androidx.annotation.NonNull;


import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ParamsEncoder {
  public static final ParamsEncoder INSTANCE = new ParamsEncoder();

  private ParamsEncoder() {
  }

  /**
   * Params alternate key and value. Tab and newline are always escaped, and commas only when
   * escapeComma is set. For example, ("a","x,y") escaped gives "a=x<comma>y".
   */
  private String encodeParams(Collection<String> params, boolean escapeComma) {
    params.size();
    StringBuilder out = new StringBuilder();
    // Params alternate key and value; each pair is written as key=value.
    for (Iterator chunkIterator = CollectionsKt.chunked(params, 2).iterator(); chunkIterator.hasNext(); ) {
      List chunk = (List) chunkIterator.next();
      String key = (String) chunk.get(0);
      CharSequence value = (String) chunk.get(1);
      out.append(key);
      out.append("=");
      if (value != null) {
        for (int i = 0, len = value.length(); i < len; i++) {
          char c = value.charAt(i);
          if (escapeComma && c == ',') {
            out.append("<comma>");
          } else if (c == '\t') {
            out.append("<tab>");
          } else if (c == '\n') {
            out.append("<nl>");
          } else {
            out.append(c);
          }
        }
      } else {
        out.append("null");
      }
      out.append(",");
    }
    // This drops the trailing pair separator. No params gives "".
    if (out.length() > 0) {
      out.deleteCharAt(out.length() - 1);
    }
    return out.toString();
  }

  @NonNull
  public static String formatParamsEscaped(@NonNull String... params) {
    // The escaped form keeps commas in values from being read as pair separators.
    return INSTANCE.encodeParams(Arrays.asList(params), true);
  }

  @NonNull
  public static String formatParams(@NonNull String... params) {
    return INSTANCE.encodeParams(Arrays.asList(params), false);
  }
}
