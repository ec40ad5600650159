// Stand-in for the Google Mobile Ads native ad loader builder. Its calls declare RemoteException
// as the real remote calls do, which StartActivity's catch blocks need to compile.
package b.c.b.a.f.a;

import android.os.RemoteException;

public class t22 {
    public m3 nativeListener;
    public o12 adListener;

    public void a(m3 nativeListener) throws RemoteException {
        this.nativeListener = nativeListener;
    }

    public void a(o12 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    /** Builds the loader: the builder itself stands for it, as nothing ever loads. */
    public t22 k0() throws RemoteException {
        return this;
    }
}
