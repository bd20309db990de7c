// Stand-in for the OpenInstall SDK's wake-up callback (com.fm.openinstall, not served), under the
// shrunken name the app's code uses.
package com.fm.openinstall.g;

import com.fm.openinstall.model.AppData;

public interface c {
    void a(AppData appData);
}
