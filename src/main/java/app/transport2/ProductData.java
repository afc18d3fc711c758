/*
 * create wraps a possibly null code in AutoProductData, which compares by code.
 */
package app.transport2;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ProductData {
    public abstract Integer getCode();

    public static ProductData create(Integer code) {
        return new AutoProductData(code);
    }
}
