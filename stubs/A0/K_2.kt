// Stand-in for androidx.datastore.core's store implementation (DataStoreImpl; datastore-core, not on the classpath) that a delegating store hands its reads and updates to.
package A0

interface K_2 : i
