/*
 * Stand-in for the Play Billing library (not served here): the products a query asks for.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {

    public static final class Product {
        private final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getProductId() {
            return productId;
        }

        public static final class Builder {
            private String productId;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            // This store has one kind of product, so the type changes nothing
            public Builder setProductType(String productType) {
                return this;
            }

            /**
             * A missing product id is kept as null here, while the Play Billing library's build()
             * throws IllegalArgumentException when the product id or product type has not been
             * set.
             */
            public Product build() {
                return new Product(productId);
            }
        }
    }

    public static final class Builder {
        private List<Product> products = new ArrayList<>();

        private Builder() {
        }

        public Builder setProductList(List<Product> products) {
            this.products = new ArrayList<>(products);
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(products);
        }
    }

    private final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<Product> getProducts() {
        return products;
    }
}
