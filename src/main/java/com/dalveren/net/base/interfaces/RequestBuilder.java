/*
 * Fluent builder: attach a payload, then build an executor that runs the request.
 */
package com.dalveren.net.base.interfaces;

public interface RequestBuilder {
  RequestBuilder withPayload(Payload payload);

  RequestExecutor build();
}
