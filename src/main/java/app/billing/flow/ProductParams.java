/*
 * Immutable holder for a product type, built through the nested Builder.
 */
package app.billing.flow;

public final class ProductParams {

    public final String productType;

    public ProductParams(Builder builder) {
        this.productType = builder.productType;
    }

    public static final class Builder {

        public String productType;

        /**
         * Only a null type is rejected; an empty string still builds.
         */
        public final ProductParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductParams(this);
        }
    }
}
