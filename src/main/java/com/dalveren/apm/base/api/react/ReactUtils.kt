/*
 * Declares an empty class with no members or behavior.
 */
package com.dalveren.apm.base.api.react

class ReactUtils{
}
