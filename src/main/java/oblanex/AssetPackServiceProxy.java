/*
 * Client-side Binder proxy for a remote asset-module service. Each method packs its arguments into
 * the Parcel returned by V and passes it to X with a fixed transaction code. Every method uses the
 * same argument order: the leading String, then any typed list, then each Bundle preceded by the
 * int 1 that marks a present parcelable, and the callback's binder last. The remote stub reads the
 * arguments back in that order.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

import oblanex.b0_2;
import oblanex.d0_2;
import oblanex.y_2;

public final class AssetPackServiceProxy extends c6.a_2 implements b0_2 {
    @Override
    public final void A(String str, Bundle bundle, Bundle bundle2, d0_2 assetPackCallback) {
      Parcel parcel = V();
      parcel.writeString(str);
      int i = y_2.a;
      // Bundles are written without a null check, so a null bundle throws NullPointerException
      // here and is never sent as absent.
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      bundle2.writeToParcel(parcel, 0);
      // The callback crosses as a strong binder so the remote side can call back into this
      // process.
      parcel.writeStrongBinder((IBinder) assetPackCallback);
      // The transaction code, not the Java method name, picks the remote operation, so changing a
      // code breaks the exchange with the remote stub.
      X(6, parcel);
    }

    @Override
    public final void H(String str, List list, Bundle bundle, d0_2 assetPackCallback) {
      Parcel parcel = V();
      parcel.writeString(str);
      // writeTypedList writes the size and then each element, or -1 for a null list.
      parcel.writeTypedList(list);
      int i = y_2.a;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) assetPackCallback);
      X(14, parcel);
    }

    @Override
    public final void L(String str, Bundle bundle, Bundle bundle2, d0_2 assetPackCallback) {
      Parcel parcel = V();
      parcel.writeString(str);
      int i = y_2.a;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      bundle2.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) assetPackCallback);
      X(7, parcel);
    }

    @Override
    public final void O(String str, Bundle bundle, Bundle bundle2, d0_2 assetPackCallback) {
      Parcel parcel = V();
      parcel.writeString(str);
      int i = y_2.a;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      bundle2.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) assetPackCallback);
      X(11, parcel);
    }

    @Override
    public final void S(String str, Bundle bundle, Bundle bundle2, d0_2 assetPackCallback) {
      Parcel parcel = V();
      parcel.writeString(str);
      int i = y_2.a;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      bundle2.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) assetPackCallback);
      X(9, parcel);
    }

    @Override
    public final void e(String str, Bundle bundle, d0_2 assetPackCallback) {
      Parcel parcel = V();
      parcel.writeString(str);
      int i = y_2.a;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) assetPackCallback);
      X(10, parcel);
    }

    @Override
    public final void y(String str, Bundle bundle, d0_2 assetPackCallback) {
      Parcel parcel = V();
      parcel.writeString(str);
      int i = y_2.a;
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
      parcel.writeStrongBinder((IBinder) assetPackCallback);
      X(5, parcel);
    }

    /**
     * The descriptor must match the one the remote stub enforces, or its interface check rejects
     * every call.
     */
    public AssetPackServiceProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService", 4);
    }
  }
