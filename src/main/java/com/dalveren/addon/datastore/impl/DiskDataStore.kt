/*
 * Builds a DataStoreAddon backed by a LayeredCache around the given, possibly null, DiskStorage.
 */
package com.dalveren.addon.datastore.impl

import com.dalveren.addon.datastore.DataStoreAddon

class DiskDataStore(diskCache: DiskStorage?) :
    DataStoreAddon(LayeredCache(diskCache)) {

}
