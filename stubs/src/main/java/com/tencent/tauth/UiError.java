// Stand-in for the QQ open SDK's (com.tencent.tauth, vendor jar not served by Maven) UiError:
// the error a failed QQ call reports. The stand-in Tencent never fails, so nothing makes one.
package com.tencent.tauth;

public class UiError {
}
