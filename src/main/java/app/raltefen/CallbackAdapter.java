/*
 * One adapter object serves several callback interfaces, and what target and payload hold depends
 * on which callback is used. A result and a failure both schedule an in task with the payload on
 * fc0.e, then forward to target. Task completion removes a TaskCompletionSource from its owner,
 * and the database callback deletes buffered pings for a query id. zza_4 acts only when kind is 4.
 * The two constructors differ only in argument order.
 */
package app.raltefen;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import i5.e32;
import i5.ex1;
import i5.fc0;
import i5.hq1;
import i5.in;
import i5.jq1;
import i5.ro0;
import i5.tq1;
import i5.tt0;
import i5.wq1;
import i5.wx0;
import i5.x81;
import i5.xn2;
import i5.zo0;

public final class CallbackAdapter implements e32, hq1, tt0, OnCompleteListener, wx0 {
   public final int kind;
   public final Object target;
   public Object payload;

   public CallbackAdapter(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Sets the same fields as the other constructor with the arguments reversed; the order changes
    * nothing else.
    */
   public CallbackAdapter(Object payload, Object target, int kind) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   @Override
   public final void b(Object value) {
      ro0 result = (ro0)value;
      fc0.e.execute(new in((zo0)this.payload, 3));
      ((e32)this.target).b(result);
   }

   @Override
   public final void f(Throwable throwable) {
      fc0.e.execute(new in((zo0)this.payload, 3));
      ((e32)this.target).f(throwable);
   }

   @Override
   public final void onComplete(Task task) {
      ex1 owner = (ex1)this.target;
      TaskCompletionSource source = (TaskCompletionSource)this.payload;
      // The removal from owner.e runs while holding owner.f as monitor, so it is serialized with
      // any other code that locks the same object.
      synchronized(owner.f) {
         owner.e.remove(source);
      }
   }

   @Override
   public final Object zza(Object obj) {
      String queryId = (String)this.payload;
      SQLiteDatabase database = (SQLiteDatabase)obj;
      int state = x81.e;
      // Only rows whose event_state is 0 are removed; the selection arguments bind queryId and "0"
      // in that order. Returns null whatever the delete count.
      database.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?", new String[]{queryId, Integer.toString(0)});
      return null;
   }

   @Override
   public final void zza_4(Object value) {
      wq1 listener;
      switch(this.kind) {
      case 4:
         jq1 source = (jq1)this.target;
         Throwable error = (Throwable)this.payload;
         listener = (wq1)value;
         tq1 origin = (tq1)source.c;
         String detail = source.d;
         listener.a(origin, detail, error);
         break;
      default:
         // For any kind other than 4 the value is only cast, so nothing is reported.
         xn2 ignored = (xn2)value;
      }

   }
}
