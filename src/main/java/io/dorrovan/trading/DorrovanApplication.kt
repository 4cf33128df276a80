package io.dorrovan.trading

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import javax.inject.Inject

/** The Hilt application: [Hilt_DorrovanApplication] builds the component and injects [workerFactory]. */
class DorrovanApplication : Hilt_DorrovanApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
