/*
 * Empty service interface marked @SpearService that declares no members.
 */
package com.dalveren.apm.base.api.io

import com.dalveren.android.spear.SpearService

@SpearService
interface IOApi
