package recycler

import androidx.recyclerview.widget.RecyclerView

import app.recycler.RecyclerViewHolder

/** List adapter whose rows are the program's [RecyclerViewHolder]s. */
abstract class AdapterBase : RecyclerView.Adapter<RecyclerViewHolder>()
