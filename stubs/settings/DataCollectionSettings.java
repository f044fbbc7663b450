// Stand-in for Firebase's data-collection event publisher (firebase-common is not served on Maven
// Central), which datacollection/ names.
package settings;

public class DataCollectionSettings {
}
