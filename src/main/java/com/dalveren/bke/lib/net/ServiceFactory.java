/*
 * Contract for building an instance of a requested service type.
 */
package com.dalveren.bke.lib.net;

public interface ServiceFactory {

    <S> S create(Class<S> service);

}
