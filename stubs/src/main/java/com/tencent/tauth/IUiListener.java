// Stand-in for the QQ open SDK's (com.tencent.tauth, vendor jar not served by Maven) IUiListener:
// told how a QQ call ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
