import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/**
 * The greenDAO schema of VideoDb: the build runs it to write the entities into package entity and
 * DaoMaster, DaoSession and the DAOs into package gen, in the folder given as the first argument.
 */
public class VideoDaoGenerator {

    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(1, "com.dalteren.fd.photorepair.entity");
        schema.setDefaultJavaPackageDao("com.dalteren.fd.photorepair.gen");

        Entity saveVideo = schema.addEntity("SaveVideo");
        saveVideo.addIdProperty();
        saveVideo.addStringProperty("videoId");
        saveVideo.addStringProperty("path");
        saveVideo.addStringProperty("name");
        saveVideo.addStringProperty("data");

        // date holds epoch seconds as a string.
        Entity videoShelf = schema.addEntity("VideoShelf");
        videoShelf.addIdProperty();
        videoShelf.addStringProperty("videoId");
        videoShelf.addStringProperty("path");
        videoShelf.addStringProperty("name");
        videoShelf.addStringProperty("date");

        new DaoGenerator().generateAll(schema, args[0]);
    }
}
