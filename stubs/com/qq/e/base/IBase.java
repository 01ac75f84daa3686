// Stand-in for the ad SDK's marker interface com.qq.e.base.IBase (vendor SDK not available):
// the project checks whether an activity is one of the SDK's own.
package com.qq.e.base;

public interface IBase {
}
