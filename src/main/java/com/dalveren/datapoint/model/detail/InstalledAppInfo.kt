package com.dalveren.datapoint.model.detail

/**
 * A data point section; nothing in the app fills it yet, so it has no fields and Gson writes it
 * as an empty object.
 */
class InstalledAppInfo
