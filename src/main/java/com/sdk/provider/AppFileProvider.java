/*
 * Subclasses the AndroidX FileProvider unchanged, giving it its own class name.
 */
package com.sdk.provider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
