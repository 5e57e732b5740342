package com.ixsalin.cardreader.ui.main

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.ixsalin.cardreader.HistoryDatabase
import com.ixsalin.cardreader.R
import kotlin.concurrent.thread

/**
 * The card editor: edits a card's name. Opened with extra "args" (CardArgs: the card's id) or by
 * action_to_rename (extras rawNo and name). Save stores the name and finishes with RESULT_OK.
 */
class CardActivity : AppCompatActivity() {
    private var rawNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card)
        val nameView = findViewById<EditText>(R.id.card_name)
        val save = findViewById<Button>(R.id.card_save)
        val dao = HistoryDatabase.lock.getDatabase(application).dao
        val args = intent.getBundleExtra("args")
        if (args == null) {
            rawNo = intent.getStringExtra("rawNo")
            if (savedInstanceState == null) nameView.setText(intent.getStringExtra("name"))
        } else {
            // Save waits until the card is read.
            save.isEnabled = false
            thread {
                val card = dao.getCard(CardArgs.fromBundle(args).id)
                runOnUiThread {
                    rawNo = card?.cardRawNo
                    if (savedInstanceState == null) nameView.setText(card?.name)
                    save.isEnabled = rawNo != null
                }
            }
        }
        save.setOnClickListener {
            val no = rawNo!!
            val name = nameView.text.toString().trim()
            save.isEnabled = false
            thread {
                dao.updateCardName(no, name.ifEmpty { null })
                runOnUiThread {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
