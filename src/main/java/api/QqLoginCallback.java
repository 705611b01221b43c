package api;

import tencent.IUiListener;

/**
 * Result of a QQ sign-in or share: the SDK's listener under the app's name.
 */
public interface QqLoginCallback extends IUiListener {
}
