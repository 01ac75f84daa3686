// Stand-in for the MiMo ad SDK's FileProvider (vendor SDK, not available): the androidx one.
package com.miui.zeus.mimo.sdk;

public class FileProvider extends androidx.core.content.FileProvider {
}
