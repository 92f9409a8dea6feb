// Stand-in for NBZxing's Result (not served on Maven Central).
package com.ailiwean.core;

public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
