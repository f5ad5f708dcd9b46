/*
 * Serves the live chat data store through a LayeredCache over the given DiskStorage, adding
 * nothing.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.datastore

import com.dalveren.addon.datastore.impl.DiskStorage
import com.dalveren.addon.datastore.impl.LayeredCache

class DataStoreProvider(cache: DiskStorage?) :
  LayeredCache(cache), com.dalveren.sz.livechat.addon.datastore.DataStoreProvider
