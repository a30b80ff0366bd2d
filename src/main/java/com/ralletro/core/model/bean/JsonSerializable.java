/*
 * A bean that reads itself from JSON text and writes an instance of its type back to JSON text.
 * Both return null when the conversion fails.
 */
package com.ralletro.core.model.bean;

public interface JsonSerializable<T> {

    T fromJson(String json);

    String toJson(T t);
}
