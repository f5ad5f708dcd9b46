/*
 * Concrete data-store addon that passes its DataStoreProvider straight to BaseDataStoreAddon,
 * adding nothing.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.datastore.BaseDataStoreAddon
import com.dalveren.sz.livechat.addon.datastore.DataStoreProvider

class DataStoreAddon(mProvider: DataStoreProvider) : BaseDataStoreAddon(mProvider)
