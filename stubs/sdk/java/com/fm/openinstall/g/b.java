// Stand-in for the OpenInstall SDK's install callback (com.fm.openinstall, not served), under the
// shrunken name the app's code uses: a(data, error).
package com.fm.openinstall.g;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.a;

public interface b {
    void a(AppData appData, a error);
}
