/*
 * Turns one of four qualified Executor bindings from a component into a coroutine dispatcher. The
 * variant number given at construction picks the qualifier. Each lookup key pairs a Firebase
 * concurrency annotation with the Executor type. The four companion instances cover variants 0 to
 * 3.
 */
package app.di.executors

import app.components.InstanceFactory as ComponentFactory
import app.deferred.DestinationAddressMode
import kotlinx.coroutines.asCoroutineDispatcher
import places.PlacesComponent
import com.google.firebase.annotations.concurrent.Lightweight as AvailabilityClientFactory
import com.google.firebase.annotations.concurrent.Blocking as PooledExecutor
import com.google.firebase.annotations.concurrent.UiThread as SerialExecutor
import com.google.firebase.annotations.concurrent.Background as SharedExecutor
import java.util.concurrent.Executor

class ExecutorProvider(private val variant: Int) : ComponentFactory {
    override fun create(component: PlacesComponent): Any =
        when (variant) {
            // Variant 0 uses the Background qualifier, 1 uses Lightweight and 2 uses Blocking.
            0 -> {
                // The binding is cast to Executor, so a binding of any other type throws
                // ClassCastException.
                val value = component.getOne(DestinationAddressMode(SharedExecutor::class.java, Executor::class.java))
                (value as Executor).asCoroutineDispatcher()
            }
            1 -> {
                val value = component.getOne(DestinationAddressMode(AvailabilityClientFactory::class.java, Executor::class.java))
                (value as Executor).asCoroutineDispatcher()
            }
            2 -> {
                val value = component.getOne(DestinationAddressMode(PooledExecutor::class.java, Executor::class.java))
                (value as Executor).asCoroutineDispatcher()
            }
            else -> {
                // Any variant other than 0, 1 or 2, such as 3 or -1, ends up here and uses the
                // UiThread qualifier.
                val value = component.getOne(DestinationAddressMode(SerialExecutor::class.java, Executor::class.java))
                (value as Executor).asCoroutineDispatcher()
            }
        }

    companion object {
        val first = ExecutorProvider(0)
        val second = ExecutorProvider(1)
        val third = ExecutorProvider(2)
        val fourth = ExecutorProvider(3)
    }
}
