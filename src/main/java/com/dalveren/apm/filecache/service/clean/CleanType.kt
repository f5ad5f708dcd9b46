package com.dalveren.apm.filecache.service.clean

/**
 * What a clean strategy removes under its path: single files, or whole first-level folders.
 */
enum class CleanType {
    FILE,
    DIRECTORY
}
