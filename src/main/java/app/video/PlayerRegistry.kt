package app.video

import m5.r_2
import q3.e1_2

object PlayerRegistry {

    var currentPlayer: Pair<Int, e1_2?>? = null
    lateinit var dataSourceFactory: r_2
    var players = mutableMapOf<Int, e1_2>()

    object PlayerHelper{
        fun pauseCurrentPlayer(){
            currentPlayer?.let { it.second?.d(false)
            }
        }
        // Throws if read before dataSourceFactory is assigned, because the property is lateinit.
        fun getDataSourceFactory() = dataSourceFactory
    }

}
