/*
 * Carries what Pb3HttpCall turns into a POST: the URL, headers, an optional protobuf message, file
 * parts and form fields. Each constructor fixes which content is present. Pb3HttpCall sends
 * multipart only when parts exist and the message is null. The parts list starts empty and is
 * never null, while formFields and body stay null unless a constructor sets them.
 */
package com.dalveren.net.http.pb3;

import com.google.protobuf.MessageLite;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.http.pb.FilePart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pb3Request implements Payload {

  private String url;
  private MessageLite body;
  private Map<String, String> headers;
  /**
   * Initialized here because Pb3HttpCall calls size() on it without a null check.
   */
  private List<FilePart> parts = new ArrayList<>();
  private Map<String, String> formFields;
  /**
   * Set only by the four-argument message constructor.
   */
  private String name;

  public Pb3Request(String url, Map<String, String> headers) {
    this.url = url;
    this.headers = headers;
  }

  public String getUrl() {
    return url;
  }

  public void setHeaders(Map<String, String> headers) {
    this.headers = headers;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * Returns the internal list itself, so parts a caller adds here are sent too.
   */
  public List<FilePart> getParts() {
    return parts;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public MessageLite getBody() {
    return body;
  }

  public Map<String, String> getFormFields() {
    return formFields;
  }

  public String getName() {
    return name;
  }

  /**
   * A non-null body makes Pb3HttpCall send a proto body and ignore any parts.
   */
  public Pb3Request(
      String url, String name, Map<String, String> headers, MessageLite body) {
    this.url = url;
    this.headers = headers;
    this.name = name;
    this.body = body;
  }

  public Pb3Request(String url, Map<String, String> headers, MessageLite body) {
    this.url = url;
    this.headers = headers;
    this.body = body;
  }

  public Pb3Request(String url, Map<String, String> headers, FilePart part) {
    this.url = url;
    this.headers = headers;
    this.parts.add(part);
  }

  /**
   * addAll copies the elements into this request's own list, so later changes to the argument do
   * not affect it.
   */
  public Pb3Request(String url, Map<String, String> headers, List<FilePart> parts) {
    this.url = url;
    this.headers = headers;
    this.parts.addAll(parts);
  }

  public Pb3Request(
      String url,
      Map<String, String> headers,
      Map<String, String> formFields,
      FilePart filePart) {
    this.url = url;
    this.headers = headers;
    this.parts.add(filePart);
    this.formFields = formFields;
  }

  /**
   * Form fields combined with parts produce a multipart form with the fields placed first.
   */
  public Pb3Request(
      String url,
      Map<String, String> headers,
      Map<String, String> formFields,
      List<FilePart> fileParts) {
    this.url = url;
    this.headers = headers;
    this.parts.addAll(fileParts);
    this.formFields = formFields;
  }
}
