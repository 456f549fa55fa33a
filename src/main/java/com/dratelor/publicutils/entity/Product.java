/*
 * Pairs a product value with a title, both plain strings with no validation.
 */
package com.dratelor.publicutils.entity;

public class Product {
    public String product;
    public String title;

    public String getProduct() {
        return product;
    }

    public String getTitle() {
        return title;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, the same as the literal string null
        // would.
        return "Product{" +
                "product='" + product + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
