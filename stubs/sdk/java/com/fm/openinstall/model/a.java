// Stand-in for the OpenInstall SDK's error (com.fm.openinstall, not served), under the shrunken
// name the app's code uses.
package com.fm.openinstall.model;

public class a {
}
