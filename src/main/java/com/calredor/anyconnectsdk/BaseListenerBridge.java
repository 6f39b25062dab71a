/*
 * Sends a single API result to every attached ResponseListener, handing each call to
 * Gui.get().run. A subclass hooks itself up in register, callers add listeners with attach, and
 * the subclass reports outcomes through one of the two dispatch methods. Each dispatch method
 * turns a status into onResponse or onError, and detach drops every listener at once.
 */
package com.calredor.anyconnectsdk;

import android.util.Log;

import com.smarter.ai.toolbox.Gui;

import java.util.ArrayList;
import java.util.List;

// T is the parsed response, or an Integer status where 0 means OK
public abstract class BaseListenerBridge<T> {

    private static final String TAG = "BaseListenerBridge";
    private List<StrongReference<ResponseListener<T>>> listenerStrongReferences;
    public BaseListenerBridge(){
        // The subclass's register runs before the subclass constructor body, so register sees the
        // subclass's own fields still at their default values.
        register();
    }

    public abstract void register();
    public abstract void unregister();

    public void attach(ResponseListener<T> listener){
        // The list is created on the first attach and set back to null by detach, so every reader
        // checks for null first.
        if (listenerStrongReferences == null)
            listenerStrongReferences = new ArrayList<StrongReference<ResponseListener<T>>>();
        // Listeners are kept in the order they were added, and the same listener may be added
        // twice, in which case it is notified twice per dispatch.
        listenerStrongReferences.add(new StrongReference<ResponseListener<T>>(listener));
        // This only logs a warning past 30 entries and removes nothing, because listeners leave
        // only through detach.
        if (listenerStrongReferences.size() > 30)
            Log.w(TAG, "listenerStrongReferences size >> " + listenerStrongReferences.size());
    }

    public void detach(){
        if (listenerStrongReferences != null){
            // Removes all listeners at once; a single listener cannot be detached, and any
            // dispatch after this is only logged.
            listenerStrongReferences.clear();
            listenerStrongReferences = null;
        }else{
            Log.v(TAG, getClass().getSimpleName() + " >> detach failed for listenerStrongReferences null");
        }
    }

    protected void dispatch(final int apiStatus, final T t){
        if (listenerStrongReferences != null){
            try{
                for (StrongReference<ResponseListener<T>> listenerStrongReference : listenerStrongReferences){
                    if(listenerStrongReference == null){
                        Log.v(TAG, getClass().getSimpleName() + " >> ListenerStrongReference null " + t.getClass().getName());
                    }else{
                        if(listenerStrongReference.get() == null)
                            Log.v(TAG, getClass().getSimpleName() + " >> ListenerStrongReference get null " + t.getClass().getName());
                        else{
                            Gui.get().run(() -> {
                                // The status, not the value, decides the callback. With OK the
                                // listener gets t; otherwise onError carries an Exception naming
                                // the status, for example -12 gives "Error with apiStatus >> -12".
                                if(apiStatus == ApiStatus.OK){
                                    listenerStrongReference.get().onResponse(t);
                                }else{
                                    listenerStrongReference.get().onError(new Exception("Error with apiStatus >> " + apiStatus));
                                }
                            });
                            Log.v(TAG, getClass().getSimpleName() + " >> ListenerStrongReference got response with apiStatus dispatch(int apiStatus, T t) >> " + apiStatus + " " + (t == null ? null : t.getClass().getName()));
                        }
                    }
                }
            }catch (Exception e){
                // Catches whatever the loop throws and ends the pass, so listeners later in the
                // list are skipped for this dispatch.
                Log.v(TAG, getClass().getSimpleName() + " >> API Dispatch exception >> " + e.getMessage());
            }
        }else{
            Log.v(TAG, getClass().getSimpleName() + " >> Listener strong reference list is null");

        }
    }

    protected void dispatch(final T t){
        if (listenerStrongReferences != null){
            try{
                for (StrongReference<ResponseListener<T>> listenerStrongReference : listenerStrongReferences){
                    if(listenerStrongReference == null){
                        Log.v(TAG, getClass().getSimpleName() + " >> ListenerStrongReference null");
                    }else{
                        if(listenerStrongReference.get() == null)
                            Log.v(TAG, getClass().getSimpleName() + " >> ListenerStrongReference get null");
                        else{
                            Gui.get().run(() -> {
                                try {
                                    // When T is Integer, the value itself is the status: 0 goes to
                                    // onResponse, and any other value, such as -15, goes to
                                    // onError. Every non-Integer value goes to onResponse.
                                    if(t instanceof Integer){
                                        if(((Integer)t).intValue() == 0){ // OK
                                            listenerStrongReference.get().onResponse(t);
                                            Log.v(TAG, getClass().getSimpleName() + " >> ListenerStrongReference get response dispatch(T t)");
                                        }else{
                                            listenerStrongReference.get().onError(new Exception("Error with apiStatus >> " + t));
                                        }
                                    }else{
                                        listenerStrongReference.get().onResponse(t);
                                        Log.v(TAG, getClass().getSimpleName() + " >> ListenerStrongReference get response dispatch(T t)");
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, getClass().getSimpleName() + " >> ListenerStrongReference get response with exception >> " + e.getLocalizedMessage() );
                                    e.printStackTrace();
                                    // If the listener's callback throws, the same listener is then
                                    // called with onResponse(null), so listeners must accept a
                                    // null response.
                                    listenerStrongReference.get().onResponse(null);
                                }
                            });
                        }
                    }
                }
            }catch (Exception e){
                Log.v(TAG, getClass().getSimpleName() + " >> API Dispatch exception >> " + e.getMessage());
            }
        }
        else{
            Log.v(TAG, getClass().getSimpleName() + " >> Listener strong reference list is null");

        }
    }

    public boolean isAnyListenerAttached(){
        return listenerStrongReferences != null && listenerStrongReferences.size() > 0;
    }
}
