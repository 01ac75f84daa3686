// Stand-in for the Tencent ad SDK's IStart marker interface (vendor AAR, not served): empty, as used.
package com.qq.e.base;

public interface IStart {
}
