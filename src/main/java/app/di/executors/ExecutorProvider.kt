package app.di.executors

import components.ComponentFactory
import components.DestinationAddressMode
import dispatch.ResponseBuffer
import places.PlacesComponent
import qualifiers.AvailabilityClientFactory
import qualifiers.PooledExecutor
import qualifiers.SerialExecutor
import qualifiers.SharedExecutor
import java.util.concurrent.Executor

/**
 * Each instance wraps one qualified Executor in a ResponseBuffer; the variant picks which
 * qualifier is looked up.
 */
class ExecutorProvider(private val variant: Int) : ComponentFactory {
    override fun create(component: PlacesComponent): Any =
        when (variant) {
            0 -> {
                val value = component.getOne(DestinationAddressMode(SharedExecutor::class.java, Executor::class.java))
                ResponseBuffer(value as Executor)
            }
            1 -> {
                val value = component.getOne(DestinationAddressMode(AvailabilityClientFactory::class.java, Executor::class.java))
                ResponseBuffer(value as Executor)
            }
            2 -> {
                val value = component.getOne(DestinationAddressMode(PooledExecutor::class.java, Executor::class.java))
                ResponseBuffer(value as Executor)
            }
            else -> {
                val value = component.getOne(DestinationAddressMode(SerialExecutor::class.java, Executor::class.java))
                ResponseBuffer(value as Executor)
            }
        }

    /**
     * Shared instances, one per variant, so callers need not construct their own.
     */
    companion object {
        val first = ExecutorProvider(0)
        val second = ExecutorProvider(1)
        val third = ExecutorProvider(2)
        val fourth = ExecutorProvider(3)
    }
}
