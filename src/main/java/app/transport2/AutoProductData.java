/*
 * Value object holding an optional integer code, equal to any ProductData with the same code; two
 * null codes are equal.
 */
package app.transport2;

final class AutoProductData extends ProductData {
    private final Integer code;

    AutoProductData(Integer code) {
        this.code = code;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ProductData) {
            ProductData other = (ProductData) o;
            return (code == null ? other.getCode() == null : code.equals(other.getCode()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null code hashes as 0 before the XOR, so equal objects get equal hashes.
        return (code == null ? 0 : code.hashCode()) ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "ProductData{"
                + "productId=" + code
                + "}";
    }
}
