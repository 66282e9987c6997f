/*
 * Builds an in-memory list of quotes with authors and a list of jokes, then shows one randomly
 * picked quote and one randomly picked joke in two text views, next to a button that closes the
 * screen. onCreate must inflate the layout and bind the views before anything writes to them. It
 * must also fill both lists before a pick is made, because each random index is bounded by its
 * list's size. Nothing is saved: every new instance of the activity rebuilds the lists and picks
 * again.
 */
package com.zennozo.pt.calendario;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

import model.QuoteEntry;

public class QuoteActivity extends  AppCompatActivity {
    /**
     * Bound in bindViews from activity_quote; they stay null until then, so showRandomQuote must
     * run after it.
     */
    TextView quoteView,jokeView;
    Button closeButton;
    /**
     * Raw lists of QuoteEntry objects, filled once per instance by loadQuotes and loadJokes;
     * because they are untyped, every read has to be cast back to QuoteEntry.
     */
    ArrayList quotes = new ArrayList();
    ArrayList jokes = new ArrayList();

    /**
     * Appends fifty jokes, built with the text-only QuoteEntry constructor because showRandomQuote
     * never reads an author for jokes. The list is not deduplicated: the two bank jokes share the
     * same punchline, so that punchline comes up with a chance of 2 in 50.
     */
    private void loadJokes(){
        jokes.add(new QuoteEntry("Por que o pássaro não usa sapatos? Porque ele já tem tênis!"));
        jokes.add(new QuoteEntry("O que é um pontinho amarelo no alto de um prédio? Um fandangosol."));
        jokes.add(new QuoteEntry("Por que o jacaré tirou o jacarezinho da escola? Porque ele réptil de ano."));
        jokes.add(new QuoteEntry("O que a cebola foi fazer no banco? Tirar extrato."));
        jokes.add(new QuoteEntry("O que aconteceu com o livro de matemática que estava com dor de barriga? Ele fez muitos cálculos."));
        jokes.add(new QuoteEntry("Por que a vaca foi para o espaço? Para se encontrar com o vácuo."));
        jokes.add(new QuoteEntry("O que é um pontinho verde no canto da sala? Uma ervilha machucada."));
        jokes.add(new QuoteEntry("Qual é o jogador mais baixo do mundo? O golfilho."));
        jokes.add(new QuoteEntry("Por que o pássaro não usa redes sociais? Porque ele já tem Twitter."));
        jokes.add(new QuoteEntry("Qual é o lugar mais perigoso para guardar dinheiro? Na sua memória, porque lá você pode perder."));
        jokes.add(new QuoteEntry("Qual é o fim da picada? A abelha dar ré."));
        jokes.add(new QuoteEntry("O que o tomate foi fazer no banco? Tirar extrato."));
        jokes.add(new QuoteEntry("O que um cromossomo disse para o outro? Cromossomos bonitos!"));
        jokes.add(new QuoteEntry("Por que o pônei não falava com ninguém? Porque ele era um cavalinho tímido."));
        jokes.add(new QuoteEntry("O que o espelho disse para o outro? \"Ainda não sei, estou refletindo sobre isso!\""));
        jokes.add(new QuoteEntry("Por que a girafa tem um pescoço tão grande? Porque a cabeça fica muito longe do corpo."));
        jokes.add(new QuoteEntry("Qual é o fim da linha? O ponto final."));
        jokes.add(new QuoteEntry("Por que o livro de matemática sempre está preocupado? Porque tem muitos problemas."));
        jokes.add(new QuoteEntry("O que é um pontinho branco no alto do prédio? Um iogurte!"));
        jokes.add(new QuoteEntry("O que é uma formiga tocando guitarra? Uma formiguitarra."));
        jokes.add(new QuoteEntry("Por que o pássaro não usa guarda-chuva? Porque ele já tem asas!"));
        jokes.add(new QuoteEntry("O que é um ponto preto no topo da montanha? Um alpinista de luto."));
        jokes.add(new QuoteEntry("Por que o maratonista não é bom em matemática? Porque sempre conta mal os quilômetros."));
        jokes.add(new QuoteEntry("O que é um pontinho rosa no asfalto? Uma chiclete atropelada."));
        jokes.add(new QuoteEntry("Por que o livro de receitas foi ao médico? Porque estava cheio de temperos."));
        jokes.add(new QuoteEntry("O que um jacaré disse para o outro? \"Tô comendo você de olho!\""));
        jokes.add(new QuoteEntry("Qual é o fim do mundo? O fim do livro!"));
        jokes.add(new QuoteEntry("Por que a vaca foi para o espaço? Porque ela queria ser uma vaca espacial."));
        jokes.add(new QuoteEntry("Por que o coração foi para a escola? Porque queria se formar!"));
        jokes.add(new QuoteEntry("O que o zero disse para o oito? \"Que cintura bonita você tem!\""));
        jokes.add(new QuoteEntry("Por que o livro de matemática nunca se deita? Porque sempre tem muitos problemas para resolver!"));
        jokes.add(new QuoteEntry("O que aconteceu com o pintinho que não queria dormir? Ele virou um galo insone!"));
        jokes.add(new QuoteEntry("O que o zero disse para o oito? \"Que cinto bonito você está usando!\""));
        jokes.add(new QuoteEntry("Por que a galinha foi à escola? Para aprender a fazer ovos-celentes!"));
        jokes.add(new QuoteEntry("O que o pato disse para a pata? \"Vem quá!\""));
        jokes.add(new QuoteEntry("Por que a música estava com frio? Porque ela estava sem notações!"));
        jokes.add(new QuoteEntry("O que o pato disse para a pata que estava atrasada? \"Você está atrasada! Será que já perdeu a hora quá?\""));
        jokes.add(new QuoteEntry("Qual é o rei dos queijos? O reiqueijão!"));
        jokes.add(new QuoteEntry("O que um elefante disse para o outro elefante que estava usando óculos escuros? \"Você está muito bem de vista!\""));
        jokes.add(new QuoteEntry("Por que o quarto teve que ir ao hospital? Porque estava com uma cama desarrumada!"));
        jokes.add(new QuoteEntry("Por que o livro de receitas foi para o hospital? Porque estava com a receita médica!"));
        jokes.add(new QuoteEntry("Qual é o cúmulo da rapidez? Fechar o zíper antes de fazer xixi!"));
        jokes.add(new QuoteEntry("O que é um pontinho verde no meio da estrada? Uma ervilha-atropelada!"));
        jokes.add(new QuoteEntry("Por que o maratonista não pode ser eletricista? Porque ele sempre corre atrás dos fios!"));
        jokes.add(new QuoteEntry("Qual é o animal que tem quatro patas e um braço? Um pitbull feliz!"));
        jokes.add(new QuoteEntry("O que o esqueleto disse para a professora? \"Acho que perdi a cabeça na última prova!\""));
        jokes.add(new QuoteEntry("Por que o espelho é tão rápido? Porque sempre reflete sobre as coisas!"));
        jokes.add(new QuoteEntry("Qual é o animal mais antigo do mundo? A zebra, porque está sempre em preto e branco!"));
        jokes.add(new QuoteEntry("Por que a lua não está com fome? Porque ela sempre fica cheia!"));
        jokes.add(new QuoteEntry("O que um pintinho falou para o outro? \"Vem cá, a galinha botou-nos ovos!\""));




    }
    /**
     * Appends fifty quote and author pairs; their order matters only to the fallback in
     * showRandomQuote, which always uses index 1, so the George Eliot line is the one shown there.
     */
    private void loadQuotes(){
        quotes.add(new QuoteEntry("A vida é como andar de bicicleta. Para manter o equilíbrio, é preciso se manter em movimento.", "Albert Einstein"));
        quotes.add(new QuoteEntry("Nunca é tarde demais para ser aquilo que sempre se desejou ser.", "George Eliot"));
        quotes.add(new QuoteEntry("A felicidade não está em viver, mas em saber viver. Não vive mais o que mais vive, mas o que melhor vive, porque a vida não mede o tempo, mas o emprego que dela fazemos.", "Michel de Montaigne"));
        quotes.add(new QuoteEntry("O segredo da felicidade é liberdade e o segredo da liberdade, coragem.", "Thucydides"));
        quotes.add(new QuoteEntry("Tudo o que um sonho precisa para ser realizado é alguém que acredite que ele possa ser realizado.", "Roberto Shinyashiki"));
        quotes.add(new QuoteEntry("A persistência é o caminho do êxito.", "Charles Chaplin"));
        quotes.add(new QuoteEntry("A vida é uma peça de teatro que não permite ensaios. Por isso, cante, chore, dance, ria e viva intensamente, antes que a cortina se feche e a peça termine sem aplausos.", "Charles Chaplin"));
        quotes.add(new QuoteEntry("O verdadeiro heroísmo está em persistir por mais um momento, quando tudo parece perdido.", "W. F. Grenfel"));
        quotes.add(new QuoteEntry("Não espere por uma crise para descobrir o que é importante em sua vida.", "Platão"));
        quotes.add(new QuoteEntry("O amor é a única loucura de um sábio e a única sabedoria de um tolo.", "William Shakespeare"));
        quotes.add(new QuoteEntry("A maior glória em viver não está em nunca cair, mas sim em levantar-se a cada queda.","Nelson Mandela"));
        quotes.add(new QuoteEntry("A sabedoria é a única riqueza que os tiranos não podem expropriar.","Khalil Gibran"));
        quotes.add(new QuoteEntry("A felicidade é como uma borboleta: quanto mais você a persegue, mais ela foge. Mas se você voltar sua atenção para outras coisas, ela virá pousar suavemente em seu ombro.","Henry David Thoreau"));
        quotes.add(new QuoteEntry("A educação é a arma mais poderosa que você pode usar para mudar o mundo.","Nelson Mandela"));
        quotes.add(new QuoteEntry("O otimismo é a fé em ação. Nada se pode realizar sem otimismo.","Helen Keller"));
        quotes.add(new QuoteEntry("A maior aventura que você pode ter é viver a vida dos seus sonhos.","Oprah Winfrey"));
        quotes.add(new QuoteEntry("Não são os anos em sua vida que contam. É a vida nos seus anos.","Abraham Lincoln"));
        quotes.add(new QuoteEntry("A amizade é um amor que nunca morre.","Mário Quintana"));
        quotes.add(new QuoteEntry("O sucesso não é definitivo, o fracasso não é fatal: é a coragem de continuar que conta.","Winston Churchill"));
        quotes.add(new QuoteEntry("Quando você quer alguma coisa, todo o universo conspira para que você realize o seu desejo.","Paulo Coelho"));
        quotes.add(new QuoteEntry("A simplicidade é o último grau de sofisticação.","Leonardo da Vinci"));
        quotes.add(new QuoteEntry("O importante não é vencer todos os dias, mas lutar sempre.","Waldemar Valle Martins"));
        quotes.add(new QuoteEntry("A gratidão é a memória do coração.","Jean-Baptiste Massieu"));
        quotes.add(new QuoteEntry("Nada na vida deve ser temido, apenas compreendido.","Marie Curie"));
        quotes.add(new QuoteEntry("O mundo é um livro e quem não viaja lê apenas uma página.","Santo Agostinho"));
        quotes.add(new QuoteEntry("O verdadeiro amor nunca se desgasta. Quanto mais se dá, mais se tem.","Antoine de Saint-Exupéry"));
        quotes.add(new QuoteEntry("O pessimista vê dificuldade em cada oportunidade; o otimista vê oportunidade em cada dificuldade.","Winston Churchill"));
        quotes.add(new QuoteEntry("A imaginação é mais importante que o conhecimento. O conhecimento é limitado, enquanto a imaginação não tem fronteiras.","Albert Einstein"));
        quotes.add(new QuoteEntry("Se você quer ser feliz, pratique a compaixão.","Dalai Lama"));
        quotes.add(new QuoteEntry("A verdadeira medida de um homem não é como ele se comporta em momentos de conforto e conveniência, mas como se mantém em tempos de controvérsia e desafio.","Martin Luther King Jr."));
        quotes.add(new QuoteEntry("A maior habilidade de um líder é desenvolver habilidades extraordinárias em pessoas comuns.", "Abraham Lincoln"));
        quotes.add(new QuoteEntry("A vida é uma jornada, não um destino.", "Ralph Waldo Emerson"));
        quotes.add(new QuoteEntry("A paciência é amarga, mas seu fruto é doce.", "Jean-Jacques Rousseau"));
        quotes.add(new QuoteEntry("A sabedoria começa na reflexão.", "Sócrates"));
        quotes.add(new QuoteEntry("O verdadeiro amigo é aquele que entra quando todos os outros saem.", "Walter Winchell"));
        quotes.add(new QuoteEntry("A música é a linguagem universal da humanidade.", "Henry Wadsworth Longfellow"));
        quotes.add(new QuoteEntry("A maior fonte de felicidade é a gentileza.", "Lao Tzu"));
        quotes.add(new QuoteEntry("A criatividade é a inteligência se divertindo.", "Albert Einstein"));
        quotes.add(new QuoteEntry("O amor é a força mais poderosa do mundo.", "Mahatma Gandhi"));
        quotes.add(new QuoteEntry("A vida é feita de momentos. Escolha fazer os bons valerem a pena.", "Autor desconhecido"));
        quotes.add(new QuoteEntry("O único modo de fazer um grande trabalho é amar o que você faz.", "Steve Jobs"));
        quotes.add(new QuoteEntry("A alegria está na luta, na tentativa, no sofrimento envolvido e não na vitória propriamente dita.", "Mahatma Gandhi"));
        quotes.add(new QuoteEntry("O sucesso é a soma de pequenos esforços repetidos dia após dia.", "Robert Collier"));
        quotes.add(new QuoteEntry("O tempo que você aproveita para sua rosa é o que faz sua rosa tão importante.", "Antoine de Saint-Exupéry"));
        quotes.add(new QuoteEntry("A coragem não é a ausência do medo, mas o triunfo sobre ele.", "Nelson Mandela"));
        quotes.add(new QuoteEntry("A felicidade não depende do que você tem, mas do que você é.", "Autor desconhecido"));
        quotes.add(new QuoteEntry("A beleza está nos olhos de quem vê.", "William Shakespeare"));
        quotes.add(new QuoteEntry("A vida é uma constante aprendizagem.", "Autor desconhecido"));
        quotes.add(new QuoteEntry("O destino não é uma questão de chance, é uma questão de escolha; não é algo a ser esperado, é algo a ser conquistado.", "William Jennings Bryan"));
        quotes.add(new QuoteEntry("O importante não é o que se dá, mas o amor com que se dá.", "Madre Teresa"));




    }

    /**
     * Looks up the three views in the activity_quote layout, so it must run after setContentView;
     * before that findViewById returns null and the later setText and setOnClickListener calls
     * would fail.
     */
    private void bindViews(){
        quoteView = findViewById(R.id.quote);
        jokeView =  findViewById(R.id.jokes);
        closeButton = findViewById(R.id.closeButton);


        // The anonymous listener holds this activity, so finish applies to the screen that owns
        // the button.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only removes this screen from the back stack; no result is set for the caller.
                finish();
            }
        });

    }

    /**
     * Picks one quote and one joke independently and writes each into its view under a heading
     * from string resources. The try block covers the whole sequence, so an exception in either
     * pick switches both views to the fixed fallback text.
     */
    private void showRandomQuote(){

        try {
            // One Random instance serves both picks; it gets no explicit seed, so the pair differs
            // from one activity instance to the next.
            Random rm = new Random();

            // nextInt(size) returns 0 to size-1, so with fifty quotes loaded an index from 0 to 49
            // comes back; an empty list would make nextInt throw and send control to the catch
            // block.
            int rndNum = rm.nextInt(quotes.size());
            // The cast is needed because the list is raw; an element that is not a QuoteEntry
            // would throw ClassCastException and also land in the catch block.
            QuoteEntry quoteEntry = (QuoteEntry) quotes.get(rndNum);
            // The quote is laid out as heading, blank line, text, two spaces and the author in
            // angle brackets; for index 5 it ends in "A persistência é o caminho do êxito.
            // <Charles Chaplin>".
            quoteView.setText(getString(R.string.quote) + "\n\n" + quoteEntry.getText() + "  <" + quoteEntry.getAuthor() + ">\n");

            // The joke index is drawn separately from the quote index, so any of the fifty jokes
            // can be paired with any quote.
            rndNum = rm.nextInt(jokes.size());
            quoteEntry = (QuoteEntry) jokes.get(rndNum);
            // Heading and text separated by a blank line and ending in a newline, the same shape
            // as the quote but with no author.
            jokeView.setText(getString(R.string.jokes) + "\n\n" + quoteEntry.getText() + "\n");


        } catch (Exception e){

            // The fallback always shows the second entry of each list, with literal headings and a
            // " - " author separator instead of the string resources and angle brackets used
            // above.
            QuoteEntry quoteEntry = (QuoteEntry) quotes.get(1);
            quoteView.setText("Quote Hari ini" + "\n\n" + quoteEntry.getText() + " - " + quoteEntry.getAuthor() + "\n");

            quoteEntry = (QuoteEntry) jokes.get(1);
            jokeView.setText("Joke Hari ini" + "\n\n" + quoteEntry.getText() + "\n");

        }


    }

    /**
     * Same status bar and action bar colors as the app's web screens but with no custom title, so
     * the action bar keeps its default one; getSupportActionBar must not return null here.
     */
    private void setupWindow() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark));
        actionBar.setBackgroundDrawable(colorDrawable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that bindViews can find quote, jokes and closeButton.
        setContentView(R.layout.activity_quote);

        // setupWindow and the list loading touch none of the bound views, so the order only
        // requires bindViews to come before showRandomQuote.
        bindViews();

        setupWindow();

        // Both lists are filled before showRandomQuote, because its random bounds come from their
        // sizes.
        loadQuotes();

        loadJokes();

        showRandomQuote();

    }
}
