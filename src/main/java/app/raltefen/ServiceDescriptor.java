/*
 * Holds the class of a ServiceBase subtype, fixed at construction.
 */
package app.raltefen;

public final class ServiceDescriptor {
   public final Class<? extends ServiceBase> serviceClass;

   public ServiceDescriptor(Class<? extends ServiceBase> serviceClass) {
      this.serviceClass = serviceClass;
   }
}
