/*
 * Subclasses the library's BaseAppManager without adding any members.
 */
package com.fensaza.cheweidai;

import com.common.library.BaseAppManager;

public class AppManager extends BaseAppManager {

}
