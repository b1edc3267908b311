/*
 * Shows each ImageModel as one image row, where onCreateViewHolder inflates image_fragment_model
 * and onBindViewHolder hands the item at that position to ViewHolder.setData. setData loads the
 * item's img into the row's ImageView through Picasso. It also makes a tap open ImageFull, passing
 * the same img as an extra.
 */
package com.pridaro.alluarjun.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.activities.ImageFull
import com.pridaro.alluarjun.model.ImageModel
import com.squareup.picasso.Picasso

class ImageFragmentAdapter (var context: Context,var list:List<ImageModel>):RecyclerView.Adapter<ImageFragmentAdapter.ViewHolder>() {




    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
    {

        fun setData(data:ImageModel?){
            val imageviewchange: ImageView =itemView.findViewById(R.id.imageFragmentImageModelChange)
                // Precondition: data must not be null, or the !! throws during binding.
                // loading_icon shows while the image loads and stays there if the load fails.
                Picasso.get().load(data!!.img)
                    .error(R.drawable.loading_icon )
                    .placeholder(R.drawable.loading_icon)
                    .into(imageviewchange)
            // The listener is set again on every bind and replaces the one from the row's previous
            // item, so a recycled row opens its current image.
            imageviewchange.setOnClickListener {
                val intent = Intent(context,ImageFull::class.java)
                intent.putExtra("imageFull",  data.img)
                context.startActivity(intent)

            }
        }

    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =LayoutInflater.from(context).inflate(R.layout.image_fragment_model,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.setData(list.get(position))
    }

    override fun getItemCount(): Int {

        return list.size
    }


}
