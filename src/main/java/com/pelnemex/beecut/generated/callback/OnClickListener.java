/*
 * Adapts an Android view click to a shared Listener, passing along the integer source id fixed at
 * construction so that one listener can tell many clicked views apart.
 */
package com.pelnemex.beecut.generated.callback;

/**
 * 点击事件代理接口
 *
 */
public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId){
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick( int sourceId , android.view.View callbackArg_0);
    }
}
